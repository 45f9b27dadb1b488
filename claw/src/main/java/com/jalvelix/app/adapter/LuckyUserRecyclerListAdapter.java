/*
 * Reuses UserRecyclerListAdapter's rows and changes only the middle line.
 */
package com.jalvelix.app.adapter;

import android.content.Context;

import com.jalvelix.app.model.UserModel;

import java.util.ArrayList;

/**
 * Past lucky-draw rounds: the participants' rows, with the issue and product name as the middle line.
 */
public class LuckyUserRecyclerListAdapter extends UserRecyclerListAdapter {

    public LuckyUserRecyclerListAdapter(Context context, ArrayList<UserModel> items) {
        super(context, items);
    }

    @Override
    protected String info(UserModel user) {
        // Example: class_id 12 with content "Bear" gives "第12期 Bear".
        return "第" + user.getClass_id() + "期 " + user.getContent();
    }
}
