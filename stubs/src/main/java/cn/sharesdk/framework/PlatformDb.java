// Stand-in for ShareSDK's PlatformDb, not the real SDK: the account of the last sign-in on one platform.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;
    String userIcon;
    String token;
    long expiresTime;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getToken() {
        return token;
    }

    /** When the token runs out, in ms since the epoch. */
    public long getExpiresTime() {
        return expiresTime;
    }
}
