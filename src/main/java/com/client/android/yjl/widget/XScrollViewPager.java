/*
 * ViewPager created in code that keeps a reference to its owning XScrollView and adds no behavior
 * of its own.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * XScrollView底部的ViewPager，锁定滚动时由XScrollView转发触摸事件
 */
class XScrollViewPager extends ViewPager {
	final XScrollView scrollView;

	XScrollViewPager(XScrollView scrollView, Context context) {
		super(context);
		this.scrollView = scrollView;
	}
}
