package com.client.android.yjl.myhome;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the answer to a load-more, which asks for the next page; request code 1 makes
 * handleOrderResponse append it to the list.
 */
class OrderListNextPageHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final OrderListActivity activity;

    OrderListNextPageHandler(OrderListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        System.out.println(response.toString());
        // Code 1 appends; code 2 here would replace the pages already shown with this one alone.
        activity.handleOrderResponse(statusCode, headers, response, 1);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Passing true shows the error footer and keeps load-more on, so it can be tried again.
        activity.showFooterHint(true);
        activity.finishLoad(true);
    }
}
