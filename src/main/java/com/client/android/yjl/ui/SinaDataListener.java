package com.client.android.yjl.ui;

import android.text.TextUtils;
import android.util.Log;

import com.client.android.yjl.activities.AddressItem;
import com.client.android.yjl.a.CityPickerDialog;
import com.client.android.yjl.event.ItemEvent;
import com.umeng.socialize.controller.listener.SocializeListeners;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

/**
 * Turns Weibo profile data into an ItemEvent of type 1, adding a city from the profile's location
 * when it resolves.
 */
class SinaDataListener implements SocializeListeners.UMDataListener {
    final SinaAuthListener authListener;

    SinaDataListener(SinaAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        authListener.page.loadingDialog.setMessage("正在获取数据...");
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // 不记录访问令牌
                if ("access_token".equals(key)) {
                    continue;
                }
                // A null value for any logged key would throw here.
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            Log.d("TestData", sb.toString());
            String uid = info.get("uid").toString();
            String nickName = info.get("screen_name").toString();
            String iconUrl = info.get("profile_image_url").toString();
            String sex = info.get("gender").toString();
            // The result is discarded. The call only makes a missing access_token fail here with
            // an exception.
            info.get("access_token").toString();
            String province = null;
            String city = null;
            String locationInfo = info.get("location").toString();
            AddressItem item = CityPickerDialog.searchCities(locationInfo,
                    authListener.page.activity);
            // If the location cannot be resolved, province and city stay null and login still
            // proceeds.
            if (item == null || TextUtils.isEmpty(item.getCode())
                    || TextUtils.isEmpty(item.getCity())) {
            } else {
                // Crossed like LocationReceiver: the "province" field gets getCity() and "city"
                // gets getCode().
                province = item.getCity();
                city = item.getCode();
            }
            EventBus.getDefault().post(
                    new ItemEvent(uid, null, nickName, iconUrl, sex,
                            1, province, city));
        } else {
            // Unlike WeChat, a failure here dismisses the loader.
            authListener.page.hideLoading();
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
