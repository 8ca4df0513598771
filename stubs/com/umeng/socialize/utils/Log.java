package com.umeng.socialize.utils;

/** Stand-in for Umeng social's log switch. */
public class Log {
    public static boolean LOG;
}
