// Stand-in for ShareSDK's WechatTimelineNotSupportedException, not the real SDK.
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Throwable {
}
