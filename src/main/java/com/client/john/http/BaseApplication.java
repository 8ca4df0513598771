/*
 * Application subclass that stores itself in a static field in onCreate, so code without a Context
 * can reach the application context.
 */
package com.client.john.http;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		// Fails with a NullPointerException if called before onCreate has set the instance.
		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * 调试模式切换时由HttpLogger调用
	 */
	public void onDebugModeChanged(boolean debugModeEnabled) {
	}
}
