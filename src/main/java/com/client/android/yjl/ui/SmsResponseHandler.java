/*
 * Handles the reply to an SMS password request. Success with error code 0 shows a toast with the
 * phone number the password went to. An error code, a JSON error or a network failure stops the
 * countdown and restores the link so the user can ask again. The HTTP status is not checked on
 * success.
 */
package com.client.android.yjl.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SmsResponseHandler extends JsonHttpResponseHandler {
	final LoginPage page;
	private final String phone;

	SmsResponseHandler(LoginPage page, String phone) {
		this.page = page;
		this.phone = phone;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			ApiResponse result = ApiResponse.fromJson(response);
			if (result.getErrorCode() == 0) {
				ToastUtils.show("密码已发送到：" + this.phone);
			} else {
				ToastUtils.show(result.getError());
				// Cancels whichever timer the page holds when the reply arrives, which is the
				// latest one started.
				page.countdownTimer.cancel();
				page.resetForgetText();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			page.countdownTimer.cancel();
			page.resetForgetText();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
		if (page.activity != null && !page.activity.isFinishing()) {
			ToastUtils.show(page.activity.getResources().getString(
					R.string.http_fail_net));
			page.countdownTimer.cancel();
			page.resetForgetText();
		}
	}
}
