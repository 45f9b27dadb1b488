/*
 * Getter-only bean filled by Gson; count is text, so any numeric use needs a parse, and desc holds
 * text as received.
 */
package com.jalvelix.app.model.person;

/**
 * Catch ranking row (Gson).
 */
public class RankModel {
    private String avatar;
    private String user_nicename;
    private String count;
    private String desc;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }
}
