package com.jalvelix.app.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, from the caller's own list: after changing it the caller calls
 * notifyDataSetChanged. The charge screen's adapter without its tab titles.
 */
public class FragmentAdapter extends com.jalvelix.app.activity.charge.FragmentAdapter {

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
