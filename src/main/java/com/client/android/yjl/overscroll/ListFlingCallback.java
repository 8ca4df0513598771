package com.client.android.yjl.overscroll;

import android.widget.AbsListView;

/**
 * onComputeScroll advances the scroller and ignores its result.
 */
class ListFlingCallback implements ListHelper.FlingCallback {

	final ListHelper outer;
	
	ListFlingCallback(ListHelper listHelper){
		this.outer = listHelper;
	}
	@Override
	public void onFlingStart(AbsListView view) {
		outer.flingFromTracker(view);
	}

	@Override
	public void onComputeScroll() {
		outer.scroller.computeScrollOffset();
	}

}
