package com.client.android.yjl.task;

import com.client.android.yjl.activities.ActivityDetail;

/**
 * Told on the main thread when ActivityFetchTask has filled an activity.
 */
public interface ActivityFetchCallback {
	/**
	 * detail is the object handed to the task, now filled and marked loaded.
	 */
	void onFetched(ActivityDetail detail);
}
