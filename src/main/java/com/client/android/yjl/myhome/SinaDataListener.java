/*
 * Takes the Sina profile fetched after authorization and starts binding it. When the status is 200
 * and the map has a "uid", it logs every entry with the access token masked and calls
 * bindSocialAccount with SINA_PLATFORM on the activity reached through authListener. Otherwise it
 * closes the loading and logs the status.
 */
package com.client.android.yjl.myhome;

import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class SinaDataListener implements SocializeListeners.UMDataListener {
    final SinaAuthListener authListener;

    SinaDataListener(SinaAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        // Only the text of the dialog already shown by the auth listener changes.
        authListener.activity.loadingDialog.setMessage("\u6b63\u5728\u83b7\u53d6\u6570\u636e...");
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // The uid must be non-null because it is converted with toString below, which would throw
        // on null.
        if (status == 200 && info != null && info.get("uid") != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // 令牌不写入日志
                String value = "access_token".equals(key) ? "***" : String.valueOf(info.get(key));
                // Each entry becomes one "key=value" line ending in CRLF.
                sb.append(key + "=" + value + "\r\n");
            }
            Log.d("TestData", sb.toString());

            String sinaId = info.get("uid").toString();
            // String.valueOf turns a missing key into the text "null" instead of throwing.
            String sinaNickName = String.valueOf(info.get("screen_name"));
            String sinaImage = String.valueOf(info.get("profile_image_url"));
            String sinaSex = String.valueOf(info.get("gender"));
            String sinaToken = String.valueOf(info.get("access_token"));
            authListener.activity.bindSocialAccount(sinaId, sinaId, BindSocialActivity.SINA_PLATFORM);
        } else {
            // As in the WeChat listener, a failed fetch or a profile without uid closes the dialog.
            authListener.activity.dismissLoading();
            Log.d("TestData", "\u53d1\u751f\u9519\u8bef\uff1a" + status);
        }
    }
}
