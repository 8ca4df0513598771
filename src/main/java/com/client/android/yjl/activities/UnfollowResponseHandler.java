/*
 * Completes an unfollow request started by FollowHelper. A zero error code sets the user's follow
 * state to 0 and resets the button to +关注 in the text6 color. An API error toasts the server's
 * message, and an HTTP failure toasts 关注失败 without the status code.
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

class UnfollowResponseHandler extends JsonHttpResponseHandler {
	final FollowHelper holder;
	UnfollowResponseHandler(FollowHelper holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onSuccess(int i, Header[] headers, JSONObject response) {
		HttpLogger.debug("deleteFollow", response.toString());
		try {
			ApiResponse res = ApiResponse.fromJson(response);
			if (res.getErrorCode() == 0) {
				// State 0 here and state 1 in FollowResponseHandler are the two values these
				// handlers write.
				holder.user.setFollowState(0);
				holder.followView.setText("+关注");
				holder.followView.setTextColor(holder.context.getResources()
						.getColor(R.color.text6));
			} else {
				ToastUtils.show(holder.context, res.getError());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onFailure(int i, Header aheader[], Throwable throwable,
			JSONObject jsonobject) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		ToastUtils.show(holder.context, "关注失败");
	}

}
