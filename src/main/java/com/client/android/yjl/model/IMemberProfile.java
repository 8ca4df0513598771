package com.client.android.yjl.model;

/**
 * A member profile; the login flag tells whether the viewer's follow state has been loaded.
 */
public interface IMemberProfile {
	boolean isLoginFlag();

	/**
	 * Set to true once the viewer's follow state for this member has been loaded.
	 */
	void setLoginFlag(boolean loginFlag);
}
