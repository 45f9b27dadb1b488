/*
 * Serves a pager from a fragment list built in advance. The page count is the size of the fragment
 * list, and mTitles is read only by getTabView, so any position passed there must also lie within
 * the titles list.
 */
package com.jalvelix.app.activity.charge;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.hss01248.dialog.StyledDialog;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments=fragments;
        mTitles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance already held in the list. FragmentStatePagerAdapter calls this
        // whenever it has to create or recreate a page.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public View getTabView(int position) {
        // Inflates with the static StyledDialog.context rather than a context passed to this
        // adapter.
        View view = LayoutInflater.from(StyledDialog.context).inflate(R.layout.item_charge_tab, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(mTitles.get(position));
        return view;
    }
}
