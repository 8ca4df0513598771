/*
 * Event carrying one UserCache item to subscribers of this type.
 */
package com.client.android.yjl.event;

import com.client.android.yjl.myhome.UserCache;

public class MyHomeEvent implements Event {
    public UserCache item;

    public MyHomeEvent(UserCache item) {
        super();
        this.item = item;
    }
}
