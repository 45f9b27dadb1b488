// Stand-in for ShareSDK's TencentSSOClientNotInstalledException, not the real SDK.
package cn.sharesdk.tencent.qq;

public class TencentSSOClientNotInstalledException extends Throwable {
}
