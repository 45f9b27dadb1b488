// Stand-in for ShareSDK's WechatClientNotExistException, not the real SDK.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {

    public WechatClientNotExistException(String message) {
        super(message);
    }
}
