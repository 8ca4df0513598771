package com.client.android.yjl.util;

import com.client.android.yjl.overscroll.SharedPrefsBase;
import com.client.john.http.BaseApplication;

/**
 * App-wide settings: the unread message count and each list's last refresh time.
 */
public class AppSettings extends SharedPrefsBase {
	/**
	 * Each page key gets its own entry, e.g. key "voucher" is stored under "refresh_time_voucher".
	 */
	private static final String REFRESH_TIME = "refresh_time_";

	private AppSettings() {
		super(BaseApplication.getContext(), "app_settings");
	}

	/**
	 * A light wrapper each time, bound to the current application; the preferences behind it are
	 * shared.
	 */
	public static AppSettings getInstance() {
		return new AppSettings();
	}

	/**
	 * A page never refreshed reads as refreshed now.
	 */
	public long getRefreshTime(String pageKey) {
		return getLong(REFRESH_TIME + pageKey, System.currentTimeMillis());
	}

	public boolean setRefreshTime(String pageKey, long time) {
		return putLong(REFRESH_TIME + pageKey, time);
	}
}
