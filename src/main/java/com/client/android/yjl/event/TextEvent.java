/*
 * Carries one string and does not implement Event, so onEventMainThread(Event) never receives it.
 */
package com.client.android.yjl.event;

public class TextEvent {
	public String text;

	public TextEvent(String text) {
		super();
		this.text = text;
	}


}
