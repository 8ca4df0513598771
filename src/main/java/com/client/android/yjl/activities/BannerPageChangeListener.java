package com.client.android.yjl.activities;

import android.support.v4.view.ViewPager;

/**
 * Moves the dot along with the detail's image pager, whose pages repeat the images.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ActivitiesDetailsActivity activity;

	BannerPageChangeListener(ActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Pager positions run past the image count. For example, with 3 images, position 7 selects
		// dot 1.
		activity.pointWidget.selectPoint(position % activity.bean.getImages().length);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
