// Stand-in for Alibaba mobileim's YWLoginParam, not the real SDK: the user of an IM login (the password is not checked).
package com.alibaba.mobileim;

public class YWLoginParam {
    final String userId;

    private YWLoginParam(String userId) {
        this.userId = userId;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId);
    }
}
