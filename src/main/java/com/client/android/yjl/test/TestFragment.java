/*
 * Shows a fixed list of 29 rows inside a fragment and lets a host fling that list. Once views are
 * bound, setupList fills the list, turns off its header and load-more, and uses reflection to
 * capture AbsListView's private fling runnable and the OverScroller inside it. fling later starts
 * that runnable with a given velocity. FragmentScrollListener reads lockResume and calls
 * getScrollView to unlock the outer XScrollView. The refresh, show and worker callbacks do
 * nothing, and the remaining controller calls only log.
 */
package com.client.android.yjl.test;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.OverScroller;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.widget.XXListView;
import com.client.android.yjl.widget.XScrollView;
import com.client.john.http.HttpLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class TestFragment extends BaseWorkerFragment implements FlingController,
		XXListView.RefreshCallback {
	@ViewById
	XXListView listView;
	private XScrollView scrollView;
	private String fragmentId;
	private Object flingRunnable;
	private OverScroller scroller;
	boolean lockResume;

	@AfterViews
	public void setupList() {
		// The arguments must carry an "Id" string before views are bound; it is used only to tag
		// log lines.
		fragmentId = getArguments().getString("Id");
		String[] test = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
				"11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
				"21", "22", "23", "24", "25", "26", "27", "28", "29" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, test);
		listView.setAdapter(adapter);
		listView.setHeaderVisible(false);
		listView.setLoadMoreEnabled(false);
		listView.setRefreshCallback(this);
		listView.stopRefresh();
		// A zero-distance smoothScrollBy makes AbsListView create its fling runnable, so the field
		// read below holds an instance.
		listView.smoothScrollBy(0, 0);
		try {
			// the list's internal fling runnable is reached by reflection
			Field fling = AbsListView.class
					.getDeclaredField("mFlingRunnable");
			fling.setAccessible(true);
			flingRunnable = fling.get(listView);
			if(flingRunnable == null){
				HttpLogger.log("infox", "mFlingRunnable is null");
			}
			// The runnable's OverScroller is kept in scroller. Any reflection failure is only
			// printed, and the fields keep their earlier values.
			Field scrollerField = flingRunnable.getClass().getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scroller = (OverScroller) scrollerField.get(flingRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setOnScrollListener(new FragmentScrollListener(this));
	}

	/**
	 * Walks up the list's parent chain and returns the first XScrollView it meets, or null when
	 * the chain ends without one.
	 */
	protected XScrollView getScrollView() {
		if (scrollView == null) {
			ViewParent parent = listView.getParent();
			while (true) {
				if (parent == null) {
					return null;
				} else if (parent instanceof XScrollView) {
					return (XScrollView) parent;
				} else {
					parent = parent.getParent();
				}
			}
		} else {
			return scrollView;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so no container's layout params are applied to
		// its root.
		return inflater.inflate(R.layout.framgent_test, null);
	}

	@Override
	protected void onWorkerMessage(Message message) {
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onPullStart() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onFirstShow() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void fling(int initVelocity) {
		try {
			// Calls the captured runnable's private start(int) by reflection with the given
			// velocity; a failure is printed and swallowed.
			Method start = flingRunnable.getClass().getDeclaredMethod("start", int.class);
			start.setAccessible(true);
			start.invoke(flingRunnable, initVelocity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFirstItemShow() {
		HttpLogger.log("infox", fragmentId + ":setFirstItemShow");
	}

	@Override
	public void setLockResume(boolean locked) {
		// While true, FragmentScrollListener stops unlocking the outer scroll view.
		this.lockResume = locked;
		HttpLogger.log("infox", fragmentId + ":lockResume:" + locked);
	}
	
	@Override
	public void loadData(boolean locked) {
		HttpLogger.log("infox", fragmentId + ":loadData:" + locked);
	}
}
