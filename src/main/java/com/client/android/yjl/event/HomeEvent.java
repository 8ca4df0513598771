/*
 * Event carrying a UserCache item and an int position. The TYPE_ constants are declared here but
 * not read by this class.
 */
package com.client.android.yjl.event;

import com.client.android.yjl.myhome.UserCache;

public class HomeEvent implements Event {
	public final static int TYPE_FIRST = 1;
	public final static int TYPE_SECOND = 2;
	public final static int TYPE_THIRD = 3;

	public UserCache item;
	public int position;

	public HomeEvent(UserCache item, int position) {
		super();
		this.item = item;
		this.position = position;
	}

}
