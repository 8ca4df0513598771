/*
 * Shows short toasts and answers small device questions: screen width in pixels, dp and px
 * conversion by display density, this app's version code and name from the package manager, an
 * eleven-digit phone pattern check, and a raw stream for an image URL. The two public static
 * fields hold values that other classes write and read.
 */
package com.client.android.yjl.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.client.john.http.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * Toasts and small device helpers. The overloads without a Context use the application context.
 */
public class ToastUtils {

	/**
	 * Last image loaded by ImageLoadThread for AsyncImageGetter.
	 */
	public static Drawable imageDrawable;

	/**
	 * Sent as the message object by DismissMessenger.
	 */
	public static Object dismissData;

	/**
	 * Exactly eleven digits with a leading 1: "12345678901" matches, while a ten-digit string or
	 * one with a "+" or spaces does not.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void show(String text) {
		// Depends on BaseApplication.onCreate having run, since getContext reads the instance it
		// stores.
		show(BaseApplication.getContext(), text);
	}

	/**
	 * Nothing here shows a loading indicator, so there is nothing to dismiss.
	 */
	public static void dismissLoading() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 3dp at
		// density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A lookup failure gives 0 here and "" in getVersionName rather than an exception.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/**
	 * Flag 0 asks for basic package data for this app's own package; NameNotFoundException becomes
	 * null for the two getters above.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isPhoneNumber(String phone) {
		// A null input returns false before the matcher is reached.
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static InputStream openImageStream(String url) throws IOException {
		// The stream is opened on the calling thread and the caller must close it.
		return new URL(url).openStream();
	}
}
