// Stand-in for ShareSDK's Platform, not the real SDK: sign-in and share end on the main looper as system properties say (share.error set: onError; else share.account unset or empty: onCancel; else onComplete with that account).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signs in as NAME_account: user id "Wechat_user1", user name "user1", token and icon made from them, 2 h validity. */
    public void authorize() {
        // authorize() opens nothing here; the real SDK opens the platform's client app or a web
        // login page before the listener hears back.
        finish(ACTION_AUTHORIZING, null);
    }

    /** Shares params (e.g. imageUrl); a completed share is listed in ShareSDK.getShared(). */
    public void share(HashMap<String, Object> params) {
        finish(ACTION_SHARE, params);
    }

    private void finish(final int action, final HashMap<String, Object> params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String error = System.getProperty("share.error");
                String account = System.getProperty("share.account");
                PlatformActionListener l = listener;
                if (error != null) {
                    Throwable t = Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name) ? new WechatClientNotExistException(error)
                            : QQ.NAME.equals(name) || QZone.NAME.equals(name) ? new QQClientNotExistException(error) : new Throwable(error);
                    if (l != null) l.onError(Platform.this, action, t);
                } else if (account == null || account.isEmpty()) {
                    if (l != null) l.onCancel(Platform.this, action);
                } else {
                    // The account is made up on the device from the property, whereas the real SDK
                    // fills the id, token and expiry from the platform's answer.
                    db.userId = name + "_" + account;
                    db.userName = account;
                    db.userIcon = "https://" + name.toLowerCase() + ".example/avatar/" + account + ".png";
                    db.token = name + "_token_" + account;
                    db.expiresTime = System.currentTimeMillis() + 2 * 3600 * 1000L;
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("id", db.userId);
                    res.put("nickname", db.userName);
                    res.put("icon", db.userIcon);
                    if (params != null) {
                        HashMap<String, Object> shared = new HashMap<>(params);
                        shared.put("platform", name);
                        ShareSDK.shared.add(shared);
                    }
                    if (l != null) l.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
