/*
 * Handles the response to a load-more page request. On success it passes the JSON to
 * MessageFragment.handleResponse with load mode 1, so the items are appended. On failure it shows
 * the error footer hint and logs the failure.
 */
package com.client.android.yjl.message;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.john.http.HttpLogger;

import org.apache.http.Header;
import org.json.JSONObject;

class LoadMoreCallback extends JsonHttpResponseHandler {
	final MessageFragment fragment;

	LoadMoreCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		fragment.handleResponse(statusCode, headers, response, 1);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		fragment.showFooterHint(true);
		fragment.finishLoad(true);
		HttpLogger.logFailure();
	}

}
