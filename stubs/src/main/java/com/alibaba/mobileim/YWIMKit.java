// Stand-in for Alibaba mobileim's YWIMKit, not the real SDK: a login that completes at once and a chat intent with no chat screen behind it.
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWLoginService;

public class YWIMKit {
    /** The action of getChattingActivityIntent; the extras "userId", "targetId" and "appKey" name the chat. */
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";

    private final String userId;
    private final String appKey;
    private String loginUserId;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    /** Login succeeds for any param; the callback, if any, gets onSuccess on the main looper. */
    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, final IWxCallback callback) {
                loginUserId = param.userId;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                }
            }
        };
    }

    public Intent getChattingActivityIntent(String targetId, String targetAppKey) {
        return new Intent(ACTION_CHATTING).putExtra("userId", userId).putExtra("targetId", targetId)
                .putExtra("appKey", targetAppKey != null ? targetAppKey : appKey);
    }

    /** Test hook: the user id of the last login, or null. */
    public String getLoginUserId() {
        return loginUserId;
    }
}
