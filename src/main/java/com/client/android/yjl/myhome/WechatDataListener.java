/*
 * Turns the WeChat profile fetched after authorization into a binding request. With status 200 and
 * both "unionid" and "openid" present, it logs every entry and calls the activity's
 * bindSocialAccount with the union id, the open id and WECHAT_PLATFORM. Anything else closes the
 * loading and logs the status.
 */
package com.client.android.yjl.myhome;

import android.util.Log;

import com.client.john.http.HttpLogger;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WechatDataListener implements SocializeListeners.UMDataListener {
    final WechatAuthListener authListener;

    WechatDataListener(WechatAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        authListener.activity.loadingDialog.setMessage("\u6b63\u5728\u83b7\u53d6\u6570\u636e...");
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Both ids are converted with toString below, so either one being null would throw; this
        // check keeps that from happening.
        if (status == 200 && info != null && info.get("unionid") != null
                && info.get("openid") != null) {
            HttpLogger.log("BindSocialActivity", "toWXLogin onComplete");
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // String concatenation writes a null value as the text "null".
                sb.append(key + "=" + info.get(key) + "\r\n");
            }
            Log.d("TestData", sb.toString());

            String wechatUnionId = info.get("unionid").toString();
            String wechatOpenId = info.get("openid").toString();
            String wechatHeadImgUrl = String.valueOf(info.get("headimgurl"));
            String wechatSex = String.valueOf(info.get("sex"));
            // The union id goes first and the open id second, matching the two id parameters the
            // Sina path also fills.
            authListener.activity.bindSocialAccount(wechatUnionId, wechatOpenId, BindSocialActivity.WECHAT_PLATFORM);
        } else {
            authListener.activity.dismissLoading();
            Log.d("TestData", "\u53d1\u751f\u9519\u8bef\uff1a" + status);
        }
    }
}
