/*
 * Plain mutable holder for the identity KKOpen sends the platform; the constructor stores all four
 * arguments unchecked, so null or empty values pass straight through.
 */
package com.galmeto.meshow.kkopen;

/**
 * The app's user as KKOpen passes it to the platform: mUid logs in, mSessionId is sent as the
 * registration token, mUserName and mSex are compared in syncUserInfo.
 */
public class KKOpenUserInfo {
    public String mUserName;
    public String mUid;
    public String mSessionId;
    public int mSex;

    public KKOpenUserInfo(String userName, String uid, String sessionId, int sex) {
        this.mUserName = userName;
        this.mUid = uid;
        this.mSessionId = sessionId;
        this.mSex = sex;
    }
}
