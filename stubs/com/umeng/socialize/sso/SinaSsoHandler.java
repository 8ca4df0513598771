package com.umeng.socialize.sso;

import android.content.Context;

/** Stand-in for Umeng social's Weibo SSO handler. */
public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(5650);
    }

    public SinaSsoHandler(Context context) {
        this();
    }
}
