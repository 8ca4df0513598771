/*
 * Turns the activity-detail reply into screen updates: a success fills the activity's own bean and
 * redraws it, while a server error or a network failure shows a toast.
 */
package com.client.android.yjl.activities;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail from getActivity is parsed into the screen's bean, which is then bound with its
 * images.
 */
class ActivityDetailResponseHandler extends JsonHttpResponseHandler {
	final ActivitiesDetailsActivity activity;

	ActivityDetailResponseHandler(ActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			ApiResponse apiResponse = ApiResponse.fromJson(response);
			if (apiResponse.getErrorCode() == 0) {
				// Parses into the bean the activity already holds; data arrives as a JSON string
				// and is parsed again here.
				ModelParser.parseActivityDetail(new JSONObject(apiResponse.getData()), activity.bean);
				activity.bindData();
				activity.bindBanner();
			} else {
				ToastUtils.show(activity, apiResponse.getError());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		ToastUtils.show(activity, activity.getString(R.string.http_fail_net));
	}
}
