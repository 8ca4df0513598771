/*
 * Scroller that ignores the duration it is asked for and always uses scrollDuration, 600ms unless
 * setScrollDuration changes it, so every page change takes the same time.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 用固定时长翻页的Scroller
 */
class ViewPagerScroller extends Scroller {
	private int scrollDuration = 600;

	ViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	void setScrollDuration(int duration) {
		scrollDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}
}
