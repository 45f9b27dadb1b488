// Stand-in for Alibaba mobileim's YWAPI, not the real SDK: hands out an IM kit for a user; no IM server is reached.
package com.alibaba.mobileim;

public class YWAPI {

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(userId, appKey);
    }
}
