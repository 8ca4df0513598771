package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map needs no key or engine, so
 * there is nothing to set up and no "permission check error" broadcast is ever sent.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
