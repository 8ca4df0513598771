package com.umeng.socialize.common;

/** Stand-in for Umeng social's settings: the app key and whether error codes are shown. */
public class SocializeConstants {
    public static String APPKEY;
    public static boolean SHOW_ERROR_CODE;
}
