package com.client.android.yjl.util;

import android.content.Context;

import java.util.Date;

/**
 * Relative time text such as "刚刚" or "5分钟前", used for the "last updated" label.
 */
public class DateFormatter {

	/**
	 * A null from counts as to, which gives "刚刚".
	 */
	public static String formatInterval(Context context, Date from, Date to) {
		// to must not be null. A null from counts as equal to to.
		return formatInterval(context, from == null ? to.getTime() : from.getTime(), to.getTime());
	}

	public static String formatInterval(Context context, long from, long to) {
		// Integer division truncates. 119 minutes shows "1小时前" and 47 hours shows "1天前"; a from
		// later than to shows "刚刚".
		long minutes = (to - from) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		}
		return minutes / (24 * 60) + "天前";
	}
}
