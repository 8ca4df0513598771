/*
 * Consumes every group click by returning true, so tapping an order's header never collapses or
 * expands it.
 */
package com.client.android.yjl.myhome;

import android.view.View;
import android.widget.ExpandableListView;

class OrderListGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final OrderListActivity activity;

	OrderListGroupClickListener(OrderListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View convertView,
			int groupPosition, long id) {
		return true;
	}
}
