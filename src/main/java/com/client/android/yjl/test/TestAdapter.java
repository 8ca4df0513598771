/*
 * Serves a list of worker fragments, with titles, to a ViewPager through a state-saving pager
 * adapter. Pages and titles are read by position from the two lists.
 */
package com.client.android.yjl.test;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.client.android.yjl.base.BaseWorkerFragment;

import java.util.List;

public class TestAdapter extends FragmentStatePagerAdapter{
	List<BaseWorkerFragment> fragments;
	List<String> titles;

	public TestAdapter(FragmentManager fm,List<BaseWorkerFragment> fragments,List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// titles must hold at least as many entries as fragments, because getCount is based on the
		// fragment list alone.
		return titles.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE marks every page as changed on each notifyDataSetChanged, so the
		// pager rebuilds its pages from the lists.
		return POSITION_NONE;
	}
}
