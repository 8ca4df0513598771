package com.client.android.yjl.activities;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements android.view.View.OnClickListener {
	final ImagePagerAdapter adapter;

	BannerClickListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		BannerInfo item = (BannerInfo) v.getTag();
		// A view without a BannerInfo tag does nothing.
		if (item != null) {
			// Type 0 opens the URL in BannerActivity. Any other type treats the URL as the
			// item code of an activity detail.
			if (item.getType() == 0) {
				Intent intent = new Intent(adapter.context,BannerActivity_.class);
				intent.putExtra("yjl.Bean", item.getWebUrl());
				adapter.context.startActivity(intent);
			} else {
				ActivityDetail detail = new ActivityDetail();
				detail.setItemCode(item.getWebUrl());
				Intent intent = new Intent(adapter.context, ActivitiesDetailsActivity_.class);
				intent.putExtra("yjl.Bean", detail);
				adapter.context.startActivity(intent);
			}
		}
	}
}
