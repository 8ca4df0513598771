package com.client.android.yjl.myhome;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the answer to a pull-to-refresh, which asks for page 1; request code 2 makes
 * handleOrderResponse replace the list.
 */
class OrderListRefreshHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	final OrderListActivity activity;

	OrderListRefreshHandler(OrderListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
        // On failure the footer shows the error state and loading stops.
        activity.showFooterHint(true);
        activity.finishLoad(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		System.out.println(response.toString());
		// Code 2 replaces the list, so rows from before the refresh do not stay above page 1.
		activity.handleOrderResponse(statusCode, headers, response, 2);
	}
}
