package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stand-in for Umeng social's WeChat handler: the app id and secret WeChat sign-in would use. */
public class UMWXHandler extends UMSsoHandler {
    final String appId;
    final String appSecret;
    boolean refreshTokenAvailable = true;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(5660);
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setRefreshTokenAvailable(boolean available) {
        refreshTokenAvailable = available;
    }
}
