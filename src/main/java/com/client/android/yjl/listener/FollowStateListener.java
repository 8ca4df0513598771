package com.client.android.yjl.listener;

/**
 * Told the new follow state: 0 not following, 1 following, 2 following each other.
 */
public interface FollowStateListener {
	/**
	 * newState is 0, 1 or 2, as listed above.
	 */
	void onFollowStateChanged(int newState);
}
