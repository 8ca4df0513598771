/*
 * Callback for ObserverList, receiving the list that changed and the notification argument.
 */
package com.client.android.yjl.base;

public interface ChangeListener {
	public void onChanged(ObserverList o, Object arg);
}
