/*
 * Serves pager pages from a list the caller owns: the page count and each page come straight from
 * that list, so the owner edits the list and then notifies the adapter.
 */
package com.jalvelix.douyuba.activity.weather;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
	
	private List<Fragment> fragments;
	
	public FragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}


}
