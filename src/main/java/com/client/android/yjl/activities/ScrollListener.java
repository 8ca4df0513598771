/*
 * Clears the comment input each time the list comes to rest after scrolling. onScroll does
 * nothing.
 */
package com.client.android.yjl.activities;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
	final CommentsActivity activity;

	ScrollListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.clearInput();
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		
	}
	
}
