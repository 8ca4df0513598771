package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng's analytics agent: there is no analytics service, so nothing is recorded. */
public class MobclickAgent {

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
