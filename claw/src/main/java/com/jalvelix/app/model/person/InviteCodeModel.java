/*
 * Gson sets the single field by reflection, so only a getter is exposed.
 */
package com.jalvelix.app.model.person;

/**
 * Own invitation code from getInviteCode (Gson).
 */
public class InviteCodeModel {
    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }
}
