/*
 * Adapter with a single row that returns XScrollView's contentView each time, ignoring
 * convertView. Its count is 0 while contentView is null and 1 once it is set.
 */
package com.client.android.yjl.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 只有一行：XScrollView的contentView（选项卡行）
 */
class XScrollViewAdapter extends BaseAdapter {
	final XScrollView scrollView;

	XScrollViewAdapter(XScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public int getCount() {
		return scrollView.contentView == null ? 0 : 1;
	}

	@Override
	public Object getItem(int position) {
		return scrollView.contentView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return scrollView.contentView;
	}
}
