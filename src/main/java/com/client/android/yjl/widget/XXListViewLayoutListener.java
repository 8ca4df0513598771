package com.client.android.yjl.widget;

import android.view.ViewTreeObserver;

/**
 * 头部布局完成后记下刷新所需的高度
 */
class XXListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XXListView listView;

	XXListViewLayoutListener(XXListView listView) {
		this.listView = listView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// A list that is still hidden has no header height yet: wait for a later layout.
		int height = listView.headerContent.getHeight();
		if (height > 0) {
			listView.headerRefreshHeight = height;
			// Removed only after a positive height is stored, so a hidden list keeps listening.
			listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
