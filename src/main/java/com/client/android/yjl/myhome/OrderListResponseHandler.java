package com.client.android.yjl.myhome;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderListResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	final OrderListActivity activity;

	OrderListResponseHandler(OrderListActivity activity) {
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
		// Passes line 2, the same value the voucher list treats as a refresh.
		activity.handleOrderResponse(statusCode, headers, response, 2);
	}
}
