/*
 * Reloads banners after a RefreshEvent. The delegate's list is replaced only when the status is
 * 200 and the error code is 0; any other outcome leaves it unchanged, and a JSON error only prints
 * a stack trace.
 */
package com.client.android.yjl.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.activities.BannerInfo;
import com.client.android.yjl.api.ApiResponse;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerRefreshHandler extends JsonHttpResponseHandler {
	final BannerDelegate delegate;

	BannerRefreshHandler(BannerDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject content) {
		super.onSuccess(statusCode, headers, content);
		if (statusCode == 200) {
			try {
				ApiResponse response = ApiResponse.fromJson(content);
				if (response.getErrorCode() == 0) {
					String data = response.getData();
					JSONObject jsonObject = new JSONObject(data);
					String banner = jsonObject.getString("list");
					JSONArray bannerArray = new JSONArray(banner);
					// Cleared only after the list text has parsed, so a response that fails before
					// this point keeps the old banners.
					delegate.banners.clear();
					for (int i = 0; i < bannerArray.length(); i++) {
						delegate.banners.add(BannerInfo.fromJson(bannerArray
								.getJSONObject(i)));
					}
					// Once banners have been shown, the existing adapter is told to redraw.
					// Otherwise showBanners builds it, for example when the first load returned no
					// banners.
					if (delegate.pagerAdapter != null) {
						delegate.pagerAdapter.notifyDataSetChanged();
					} else {
						delegate.showBanners();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

}
