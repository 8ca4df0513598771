/*
 * Registers the app with WeChat each time this receiver gets a broadcast. It creates a WeChat API
 * object for the receiving context and registers the app id from AppConstants on it.
 */
package com.client.android.yjl.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.client.android.yjl.AppConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 将该app注册到微信
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No app id is given when the API object is created. The id is supplied afterwards through
        // registerApp.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp(AppConstants.WECHAT_APP_ID);
    }
}
