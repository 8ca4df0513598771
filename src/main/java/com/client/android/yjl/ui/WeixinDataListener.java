package com.client.android.yjl.ui;

import android.util.Log;

import com.client.android.yjl.event.ItemEvent;
import com.umeng.socialize.controller.listener.SocializeListeners;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

/**
 * Turns WeChat profile data into an ItemEvent of type 2 with no city, which LoginPage sends to the
 * login API.
 */
class WeixinDataListener implements SocializeListeners.UMDataListener {
	final WeixinAuthListener authListener;
	WeixinDataListener(WeixinAuthListener authListener) {
	    this.authListener = authListener;
    }

	@Override
	public void onStart() {
	    authListener.page.loadingDialog.setMessage("正在获取数据...");
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// On a non-200 status, missing info or a profile without ids the loader is dismissed, as
		// for Weibo.
		if (status == 200 && info != null && info.get("unionid") != null
				&& info.get("openid") != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			for (String key : keys) {
				// Logs every field.
				sb.append(key + "=" + info.get(key) + "\r\n");
			}
			Log.d("TestData", sb.toString());

			// unionid and openid are checked above; a missing other field reads "null". unionid
			// is sent where phone login sends the phone number.
			String unionId = info.get("unionid").toString();
			String uid = info.get("openid").toString();
			String nickName = String.valueOf(info.get("nickname"));
			String iconUrl = String.valueOf(info.get("headimgurl"));
			String sex = String.valueOf(info.get("sex"));

			EventBus.getDefault().post(
					new ItemEvent(unionId, uid, nickName, iconUrl, sex,
							2, null, null));
		} else {
			authListener.page.hideLoading();
			Log.d("TestData", "发生错误：" + status);
		}
	}
}
