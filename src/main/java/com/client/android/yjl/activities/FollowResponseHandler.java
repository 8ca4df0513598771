/*
 * Completes a follow request started by FollowHelper, reading the user, button and context from
 * that helper. A zero error code marks the user as followed (state 1) and turns the button into
 * 取消关注 in the text5 color. An API error toasts the server's message, and an HTTP failure toasts
 * the status code.
 */
package com.client.android.yjl.activities;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FollowResponseHandler extends JsonHttpResponseHandler {
	final FollowHelper holder;
	FollowResponseHandler(FollowHelper holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onSuccess(int i, Header[] headers, JSONObject response) {
		HttpLogger.debug("DoFollow", response.toString());
		try {
			ApiResponse res = ApiResponse.fromJson(response);
			if (res.getErrorCode() == 0) {
				holder.user.setFollowState(1);
				holder.followView.setText("取消关注");
				holder.followView.setTextColor(holder.context.getResources()
						.getColor(R.color.text5));
			} else {
				ToastUtils.show(holder.context, res.getError());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// A 500 response, for example, shows 关注失败:500.
		ToastUtils.show(holder.context, (new StringBuilder()).append("关注失败:")
				.append(statusCode).toString());
	}

}
