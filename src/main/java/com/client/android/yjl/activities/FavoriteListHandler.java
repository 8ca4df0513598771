/*
 * Feeds one page of a list response into the FansFragment's users and footer. Page 1 resets the
 * rows, pageIndex is set from the response and then advanced, and hasMore picks the footer state.
 * API errors, JSON errors and HTTP failures each call setFooterStateOf with true and then
 * refreshList(true).
 */
package com.client.android.yjl.activities;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Like the other fans handlers, but rows are filled with fillFollowList.
 */
class FavoriteListHandler extends JsonHttpResponseHandler {
	final FansFragment fansFragment; 
	FavoriteListHandler(FansFragment fansFragment) {
		super();
		this.fansFragment = fansFragment;
	}

	/**
	 * Same flow as FansListHandler, except that super.onSuccess is never called on either path.
	 */
	@Override
	public void onSuccess(int i, Header[] headers, JSONObject response) {
		HttpLogger.debug("FansFragment", response.toString());
		try {
			ApiResponse res = ApiResponse.fromJson(response);
			if (res.getErrorCode() == 0) {
				fansFragment.hideLoading();
				JSONObject resp = new JSONObject(res.getData());
				JSONArray platforms = resp.getJSONArray("list");
				// For example, page 3 in the response keeps the existing rows and leaves pageIndex
				// at 4.
				fansFragment.pageIndex = resp.getInt("page");
				if (fansFragment.pageIndex == 1) {
					fansFragment.users.clear();
				}
				fansFragment.pageIndex++;
				ModelParser.fillFollowList(platforms, fansFragment.users);
				fansFragment.adapter.notifyDataSetChanged();
				final boolean hasMore = resp.getBoolean("hasMore");
				if (hasMore) {
					fansFragment.showFooterSuccess();
				} else {
					fansFragment.setFooterStateOf(fansFragment, false);
				}
				fansFragment.refreshList(resp.getBoolean("hasMore"));
			} else {
				ToastUtils.show(res.getError());
				fansFragment.setFooterStateOf(fansFragment, true);
				fansFragment.refreshList(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fansFragment.setFooterStateOf(fansFragment, true);
			fansFragment.refreshList(true);
		}

	}

	/**
	 * HTTP failures skip hideLoading, so only a successful zero-error response clears the loading
	 * state.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		fansFragment.setFooterStateOf(fansFragment, true);
		fansFragment.refreshList(true);
	}

}
