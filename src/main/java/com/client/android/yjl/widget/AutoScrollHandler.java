/*
 * Handles a message whose what is 1 by moving the pager to the item after the current one and then
 * calling the pager's startAutoScroll; all other messages are ignored.
 */
package com.client.android.yjl.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 定时翻到下一页，然后重新计时
 */
class AutoScrollHandler extends Handler {
	final HackyViewPager pager;

	AutoScrollHandler(HackyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			pager.startAutoScroll();
		}
	}
}
