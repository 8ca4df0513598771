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
		// On a non-200 status or missing info it only logs, and the loading dialog stays open.
		if (status == 200 && info != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			for (String key : keys) {
				// Logs every field. A null value in the map would throw here.
				sb.append(key + "=" + info.get(key).toString() + "\r\n");
			}
			Log.d("TestData", sb.toString());

			// Each of these keys must be present, otherwise toString() throws. unionid is sent
			// where phone login sends the phone number.
			String unionId = info.get("unionid").toString();
			String uid = info.get("openid").toString();
			String nickName = info.get("nickname").toString();
			String iconUrl = info.get("headimgurl").toString();
			String sex = info.get("sex").toString();

			EventBus.getDefault().post(
					new ItemEvent(unionId, uid, nickName, iconUrl, sex,
							2, null, null));
		} else {
			Log.d("TestData", "发生错误：" + status);
		}
	}
}
