package com.client.android.yjl.myhome;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the order list response and passes the result to the activity; the trailing 1 tells
 * handleOrderResponse which request this response belongs to.
 */
class OrderListResponseHandler2 extends com.loopj.android.http.JsonHttpResponseHandler {
    final OrderListActivity activity;

    OrderListResponseHandler2(OrderListActivity orderlistactivity) {
        super();
        this.activity = orderlistactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        System.out.println(response.toString());
        activity.handleOrderResponse(statusCode, headers, response, 1);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        activity.showFooterHint(true);
        activity.finishLoad(true);
    }
}
