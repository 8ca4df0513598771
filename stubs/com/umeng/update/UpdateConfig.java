package com.umeng.update;

/** Stand-in for Umeng's update settings; the stand-in update check logs nothing either way. */
public class UpdateConfig {

    public static void setDebug(boolean debug) {
    }
}
