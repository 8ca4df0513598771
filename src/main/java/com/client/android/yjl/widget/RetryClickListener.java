/*
 * Forwards a click on the attached view to the list view's retry method, so a single listener
 * instance is bound to one list.
 */
package com.client.android.yjl.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final XXListView listView;

	RetryClickListener(XXListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.retry();
	}
}
