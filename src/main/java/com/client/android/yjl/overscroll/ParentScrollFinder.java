package com.client.android.yjl.overscroll;

import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.client.android.yjl.widget.XScrollView;

class ParentScrollFinder implements ViewTreeObserver.OnGlobalLayoutListener {
	private final AbsListView listView;
	final ListHelper listHelper;
	
	ParentScrollFinder(ListHelper listHelper, AbsListView listView){
		this.listHelper = listHelper;
		this.listView = listView;
	}
	@Override
	public void onGlobalLayout() {
		// Removed first so the search runs only once, not after every layout.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		ViewParent viewParent = listView.getParent();
		while (null != viewParent) {
			// Stops at the nearest XScrollView. If there is none, scrollView stays null.
			if (viewParent instanceof XScrollView) {
				listHelper.scrollView = (XScrollView) viewParent;
				break;
			}
			viewParent = viewParent.getParent();
		}
	}

}
