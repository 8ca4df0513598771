/*
 * Stays registered through layouts where the XScrollView has zero height. At the first layout with
 * a positive height it unregisters itself, calls addPagerFooter with that height and sets
 * pagerReady, so this happens only once.
 */
package com.client.android.yjl.widget;

import android.view.ViewTreeObserver;

/**
 * 第一次有高度时按该高度加上ViewPager尾部
 */
class XScrollViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XScrollView scrollView;

	XScrollViewLayoutListener(XScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		if (scrollView.getHeight() > 0) {
			scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			scrollView.addPagerFooter(scrollView.getHeight());
			scrollView.pagerReady = true;
		}
	}
}
