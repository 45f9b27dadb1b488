// Stand-in for ShareSDK's QQClientNotExistException, not the real SDK.
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Throwable {

    public QQClientNotExistException(String message) {
        super(message);
    }
}
