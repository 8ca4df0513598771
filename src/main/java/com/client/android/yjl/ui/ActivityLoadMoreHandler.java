/*
 * Handles the response to a load-more request from ActivityDelegate by appending the parsed list
 * to the delegate's items. Only status 200 with error code 0 updates the items, page, header
 * subject and footer, then finishes through onDataLoaded. Other status codes, nonzero error codes
 * and JSON errors show the error footer hint, and a transport failure also ends through
 * onDataLoaded(true).
 */
package com.client.android.yjl.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityLoadMoreHandler extends JsonHttpResponseHandler {
	final ActivityDelegate delegate;

	ActivityLoadMoreHandler(ActivityDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject loadMoreResponse) {
		if (statusCode == 200) {
			HttpLogger.log("ActivityDelegate", statusCode + " : statusCode");
			// Sets the normal hint first; the outcome below then replaces or keeps it.
			delegate.showFooterHint(false);
			HttpLogger.log("ActivityDelegate", "loadMore : "
					+ loadMoreResponse.toString());
			try {
				ApiResponse response = ApiResponse.fromJson(loadMoreResponse);
				if (response.getErrorCode() == 0) {
					delegate.updateLastTime();
					String data = response.getData();
					JSONObject json = new JSONObject(data);
					JSONArray productsArr = json.getJSONArray("list");
					// Appends without clearing, unlike the refresh handler, so items build up
					// across pages.
					ModelParser.fillProducts(productsArr, delegate.items);
					delegate.adapter.notifyDataSetChanged();
					boolean hasMore = json.getBoolean("hasMore");
					if (!json.isNull("subject")) {
						String subject = json.getString("subject");
						if (delegate.headerLayout != null) {
							delegate.subjectText.setText(subject);
							delegate.headerLayout.setVisibility(View.VISIBLE);
							delegate.setHeaderContentVisibility(View.VISIBLE);
						}
					}
					// The stored page feeds the next loadMore, which asks for page + 1.
					delegate.page = json.getInt("page");
					if (hasMore) {
						delegate.showLoadSuccess();
					} else {
						delegate.showFooterHint(false);
					}

					delegate.onDataLoaded(hasMore);
				} else {
					ToastUtils.show(response.getError());
					delegate.showFooterHint(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				delegate.showFooterHint(true);
			}
		} else {
			delegate.showFooterHint(true);
			ToastUtils.show(delegate.activity, "error: statusCode = " + statusCode);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		delegate.showFooterHint(true);
		// Passing true turns load-more back on so the user can try again.
		delegate.onDataLoaded(true);
	}
}
