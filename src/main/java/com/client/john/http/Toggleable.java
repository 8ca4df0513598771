/*
 * Anything that can be switched on or off and report which state it is in.
 */
package com.client.john.http;

public interface Toggleable {

	boolean isEnabled();

	void setEnabled(boolean enabled);
}
