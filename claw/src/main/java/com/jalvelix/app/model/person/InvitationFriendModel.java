/*
 * Getter-only bean that Gson fills through its private fields; give_balance and create_time are
 * kept as the text received, with no parsing or formatting.
 */
package com.jalvelix.app.model.person;

/**
 * Invited friend from getInviteLog (Gson).
 */
public class InvitationFriendModel {
    private String user_nicename;
    private String give_balance;
    private String create_time;

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getGive_balance() {
        return give_balance;
    }

    public String getCreate_time() {
        return create_time;
    }
}
