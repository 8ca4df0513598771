/*
 * Marker interface for bus events, also defining BUFFER_SIZE as 256.
 */
package com.client.android.yjl.event;

public interface Event {
	public final static int BUFFER_SIZE = 256;
}
