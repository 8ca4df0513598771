/*
 * Handles the page-1 refresh response. It prints the JSON to standard output and passes it to
 * handleResponse with load mode 2, so the list is replaced. On failure it shows the error footer
 * hint.
 */
package com.client.android.yjl.message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RefreshCallback extends JsonHttpResponseHandler {
	final MessageFragment fragment;

	RefreshCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		fragment.showFooterHint(true);
		fragment.finishLoad(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		System.out.println(response.toString());
		fragment.handleResponse(statusCode, headers, response, 2);
	}

}
