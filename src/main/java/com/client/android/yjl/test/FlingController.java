/*
 * Declares calls that start a list fling with a velocity, set a resume lock, and request data
 * loading.
 */
package com.client.android.yjl.test;

public interface FlingController {

	public void fling(int initVelocity);
	
	public void setFirstItemShow();

	public void setLockResume(boolean lockResume);
	
	public void loadData(boolean b);
}
