/*
 * Handles the first-page response requested by ActivityDelegate.refresh and replaces the
 * delegate's items with the parsed list. Load-more is turned on first. When the error code is 0,
 * the handler updates the last-load time, header subject, page and footer, then finishes through
 * onDataLoaded. A nonzero code shows a toast and the error hint, and JSON errors and transport
 * failures end through onDataLoaded(true).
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

class ActivityRefreshHandler extends JsonHttpResponseHandler {
	final ActivityDelegate delegate;

	ActivityRefreshHandler(ActivityDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject content) {
		HttpLogger.log("ActivityDelegate", "refresh : " + content.toString());
		delegate.listView.setLoadMoreEnabled(true);
		try {
			ApiResponse response = ApiResponse.fromJson(content);
			if (response.getErrorCode() == 0) {
				delegate.updateLastTime();
				String data = response.getData();
				JSONObject json = new JSONObject(data);
				JSONArray productsArr = json.getJSONArray("list");
				if (!json.isNull("subject")) {
					String subject = json.getString("subject");
					if (delegate.headerLayout != null) {
						delegate.subjectText.setText(subject);
						delegate.headerLayout.setVisibility(View.VISIBLE);
						delegate.setHeaderContentVisibility(View.VISIBLE);
					}
				}
				// Cleared right before filling, so a refresh shows only the new first page.
				delegate.items.clear();
				ModelParser.fillProducts(productsArr, delegate.items);
				delegate.adapter.notifyDataSetChanged();
				boolean hasMore = json.getBoolean("hasMore");
				// page is reset from the response, so the next loadMore continues from this page.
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
			// A parse error still stops the refresh indicator and leaves load-more on through
			// onDataLoaded(true).
			e.printStackTrace();
			delegate.showFooterHint(true);
			delegate.onDataLoaded(true);
		}
		super.onSuccess(statusCode, headers, content);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		delegate.showFooterHint(true);
		delegate.onDataLoaded(true);
	}
}
