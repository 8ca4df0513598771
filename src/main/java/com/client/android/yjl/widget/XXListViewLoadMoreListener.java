/*
 * Click listener that asks its XXListView to start loading more, whichever view was clicked.
 */
package com.client.android.yjl.widget;

import android.view.View;

class XXListViewLoadMoreListener implements View.OnClickListener {
	final XXListView listView;

	XXListViewLoadMoreListener(XXListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
