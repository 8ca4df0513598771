/*
 * Handles the server's answer to a favorite request sent by FavoriteToggle. A reply with error
 * code 0 switches the owner's icon to the favorited drawable. A body that fails to parse is only
 * printed, and a network failure shows a toast built from the owner's context.
 */
package com.client.android.yjl.activities;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteCallback extends JsonHttpResponseHandler {
	final FavoriteToggle owner;

	FavoriteCallback(FavoriteToggle toggle) {
		owner = toggle;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject rep) {
		super.onSuccess(arg0, arg1, rep);

		try {
			// A non-zero error code leaves the icon unchanged. The raw response is logged
			// afterwards in every success case, parsed or not.
			ApiResponse apiResponse = ApiResponse.fromJson(rep);
			if (apiResponse.getErrorCode() == 0) {
				owner.favoriteIcon.setImageResource(R.drawable.zan_big_yes);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		HttpLogger.d("DoFavorite", rep.toString());

	}

	/**
	 * owner.context is set by requestFavorite before the request is sent, so it is available here.
	 */
	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		
		ToastUtils.show(owner.context,
				owner.context
						.getResources().getString(
								R.string.http_fail_net));
	}

};
