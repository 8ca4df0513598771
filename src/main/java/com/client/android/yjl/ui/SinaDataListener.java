/*
 * Turns the fetched Weibo profile into a social login. A 200 result with both uid and access_token
 * is logged without the token and mapped to user fields, and its location text is mapped to
 * province and city codes. It is then posted as a type 1 ItemEvent, which
 * LoginPage.onEventMainThread sends to the login API. Any other result hides the loader and only
 * logs the status.
 */
package com.client.android.yjl.ui;

import android.text.TextUtils;
import android.util.Log;

import com.client.android.yjl.activities.AddressItem;
import com.client.android.yjl.dialog.CityPickerDialog;
import com.client.android.yjl.event.ItemEvent;
import com.umeng.socialize.controller.listener.SocializeListeners;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

class SinaDataListener implements SocializeListeners.UMDataListener {
    final SinaAuthListener authListener;

    SinaDataListener(SinaAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        // Only changes the text; if the dialog is not showing, nothing appears.
        authListener.page.loadingDialog.setMessage("正在获取数据...");
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null && info.get("uid") != null
                && info.get("access_token") != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // 不记录访问令牌
                if ("access_token".equals(key)) {
                    continue;
                }
                sb.append(key + "=" + info.get(key) + "\r\n");
            }
            Log.d("TestData", sb.toString());
            String uid = info.get("uid").toString();
            // String.valueOf turns a missing field into the text "null" rather than failing, so
            // only uid and access_token are required.
            String nickName = String.valueOf(info.get("screen_name"));
            String iconUrl = String.valueOf(info.get("profile_image_url"));
            String sex = String.valueOf(info.get("gender"));
            // The result is discarded; a profile without access_token goes to the failure branch.
            info.get("access_token").toString();
            String province = null;
            String city = null;
            // A missing location becomes "null" and is still looked up. When no match comes back,
            // or the match lacks a code, both province and city stay null.
            String locationInfo = String.valueOf(info.get("location"));
            AddressItem item = CityPickerDialog.searchCities(locationInfo,
                    authListener.page.activity);
            if (item == null || TextUtils.isEmpty(item.getCode())
                    || TextUtils.isEmpty(item.getCity())) {
            } else {
                // AddressItem keeps the province code in city and the city code in code.
                province = item.getCity();
                city = item.getCode();
            }
            EventBus.getDefault().post(
                    new ItemEvent(uid, null, nickName, iconUrl, sex,
                            1, province, city));
        } else {
            // As for WeChat, a failure or a profile without uid or token dismisses the loader.
            authListener.page.hideLoading();
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
