/*
 * Returning true marks each group click as handled, so ExpandableListView does not expand or
 * collapse groups when they are tapped.
 */
package com.client.android.yjl.activities;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final CommentsActivity activity;

	GroupClickListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
			long arg3) {
		return true;
	}

}
