/*
 * Static logger whose output methods all check one shared debug flag, so nothing reaches Logcat
 * until setDebug(true) is called. The short names are aliases: the debug-level ones go to Log.d
 * and the info-level ones to Log.i. setDebug tells the application instance, when there is one,
 * only when the flag actually changes. print logs the stack trace of a fresh Throwable, so the
 * trace starts at print itself and shows its callers.
 */
package com.client.john.http;

import android.util.Log;

/**
 * 日志输出，只在调试模式下打印
 */
public class HttpLogger {

	private static final String TAG = "HttpLogger";
	private static boolean debug;

	public static void setDebug(boolean debug) {
		if (HttpLogger.debug == debug) {
			return;
		}
		HttpLogger.debug = debug;
		if (BaseApplication.getInstance() != null) {
			BaseApplication.getInstance().onDebugModeChanged(debug);
		}
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String tag, String msg) {
		log(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	/**
	 * 打印调用处的堆栈
	 */
	public static void print() {
		log(TAG, Log.getStackTraceString(new Throwable()));
	}

	public static void logFailure() {
		print();
	}
}
