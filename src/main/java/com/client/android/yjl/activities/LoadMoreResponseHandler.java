/*
 * Handles the response to loading more comments. A success passes the JSON to onCommentsResponse
 * with mode 1, where RefreshResponseHandler passes 2. A failure shows the load error and ends the
 * loading state.
 */
package com.client.android.yjl.activities;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.john.http.HttpLogger;

import org.apache.http.Header;
import org.json.JSONObject;

class LoadMoreResponseHandler extends JsonHttpResponseHandler {
	final CommentsActivity activity;

	LoadMoreResponseHandler(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject rep) {
		System.out.println(rep.toString());
		activity.onCommentsResponse(statusCode, headers, rep, 1);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		// The error is shown before loading is marked finished, and both are passed true.
		activity.showLoadError(true);
		activity.onLoadFinished(true);
		HttpLogger.print();
	}

}
