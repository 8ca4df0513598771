package com.client.android.yjl.activities;

import com.client.android.yjl.task.ActivityFetchCallback;

/**
 * After a login or logout the detail is fetched again; binding it refreshes the like icons.
 */
class ActivityDetailCallback implements ActivityFetchCallback {
	final ActivitiesDetailsActivity activity;

	ActivityDetailCallback(ActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The detail argument is not used; bindData redraws from the screen's own bean.
	 */
	@Override
	public void onFetched(ActivityDetail detail) {
		activity.bindData();
	}
}
