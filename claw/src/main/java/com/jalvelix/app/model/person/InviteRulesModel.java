/*
 * Getter-only bean whose four private fields Gson sets by reflection; amounts, limits and the end
 * time stay as text, so readers parse them before any comparison or arithmetic.
 */
package com.jalvelix.app.model.person;

/**
 * Invitation rules from getInviteConfig (Gson).
 */
public class InviteRulesModel {
    private String give_balance;
    private String first_recharge_end_time;
    private String give_balance_point;
    private String people_num_max;

    public String getGive_balance() {
        return give_balance;
    }

    public String getFirst_recharge_end_time() {
        return first_recharge_end_time;
    }

    public String getGive_balance_point() {
        return give_balance_point;
    }

    public String getPeople_num_max() {
        return people_num_max;
    }
}
