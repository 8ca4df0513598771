/*
 * Feeds the detail screen's row of liker avatars from the server reply; any error code other than
 * 0 is ignored and a malformed body is only logged.
 */
package com.client.android.yjl.activities;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The members who liked the activity (favoriteActivity), shown as the row of avatars.
 */
class LikerListResponseHandler extends JsonHttpResponseHandler {
	final ActivitiesDetailsActivity activity;

	LikerListResponseHandler(ActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			ApiResponse apiResponse = ApiResponse.fromJson(response);
			if (apiResponse.getErrorCode() == 0) {
				JSONObject data = new JSONObject(apiResponse.getData());
				// Parses into the activity's own imageList, so the avatar row reading that list
				// shows the members once notifyListsChanged runs.
				ModelParser.fillMemberProfiles(data.getJSONArray("list"), activity.imageList);
				activity.notifyListsChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
