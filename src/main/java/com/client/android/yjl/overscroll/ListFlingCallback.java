package com.client.android.yjl.overscroll;

import android.widget.AbsListView;

/**
 * onComputeScroll advances the scroller and ignores its result.
 */
class ListFlingCallback implements ListHelper.FlingCallback {

	final ListHelper listHelper;
	
	ListFlingCallback(ListHelper listHelper){
		this.listHelper = listHelper;
	}
	@Override
	public void onFlingStart(AbsListView view) {
		listHelper.flingFromTracker(view);
	}

	@Override
	public void onComputeScroll() {
		listHelper.scroller.computeScrollOffset();
	}

}
