package com.client.android.yjl.message;

import com.a.a.a.x;
import com.client.john.http.HttpLogger;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Page-load callback: success is passed on with load 1, failure restores the footer with an error
 * hint.
 */
class LoadMoreCallback extends x {
	final MessageFragment fragment;

	LoadMoreCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int statusCode, Header[] headers, JSONObject response) {
		super.a(statusCode, headers, response);
		fragment.handleResponse(statusCode, headers, response, 1);
	}

	@Override
	public void a(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		fragment.showFooterHint(true);
		// Called with true so stopLoadMore runs and the footer leaves its loading state.
		fragment.finishLoad(true);
		HttpLogger.logFailure();
	}

}
