/*
 * Event carrying one AddressItem, held in the public field named activity.
 */
package com.client.android.yjl.event;

import com.client.android.yjl.activities.AddressItem;

public class ActivityEvent implements Event {
	public AddressItem activity;

	public ActivityEvent(AddressItem activity) {
		super();
		this.activity = activity;
	}

}
