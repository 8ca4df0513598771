/*
 * Handles the response to refreshing the comments. A success hands the JSON to onCommentsResponse
 * with mode 2, where LoadMoreResponseHandler passes 1. A failure shows the load error and ends the
 * loading state.
 */
package com.client.android.yjl.activities;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RefreshResponseHandler extends JsonHttpResponseHandler {
	final CommentsActivity activity;

	RefreshResponseHandler(CommentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		activity.showLoadError(true);
		activity.onLoadFinished(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject rep) {
		System.out.println(rep.toString());
		activity.onCommentsResponse(statusCode, headers, rep, 2);
	}

}
