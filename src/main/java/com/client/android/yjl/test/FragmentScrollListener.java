/*
 * Watches a TestFragment's list while it scrolls. Unless the fragment's lockResume flag is set, it
 * unlocks the enclosing XScrollView whenever the first list item is visible.
 */
package com.client.android.yjl.test;

import android.widget.AbsListView;

import com.client.android.yjl.widget.XScrollView;

class FragmentScrollListener implements AbsListView.OnScrollListener{
	
	final TestFragment fragment;
	
	FragmentScrollListener(TestFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		XScrollView scrollView = fragment.getScrollView();
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(!fragment.lockResume){
			XScrollView scrollView = fragment.getScrollView();
			// getScrollView returns null when no ancestor is an XScrollView, so the check guards
			// against that case.
			if (firstVisibleItem == 0 && scrollView != null) {
				scrollView.unlockScroll();
			}
		}
	}
}
