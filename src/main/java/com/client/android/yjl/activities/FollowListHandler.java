/*
 * Loads one page of the follow list into the shared FansFragment. A zero error code fills users
 * through ModelParser.fillMemberProfiles and updates the adapter and footer. Any API error, JSON
 * error or HTTP failure calls setFooterStateOf and refreshList with true.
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

class FollowListHandler extends JsonHttpResponseHandler {
	final FansFragment fansFragment;

	FollowListHandler(FansFragment fansFragment) {
		super();
		this.fansFragment = fansFragment;
	}

	@Override
	public void onSuccess(int i, Header[] headers, JSONObject response) {
		// Unlike FansListHandler, super is called before the response is processed.
		super.onSuccess(i, headers, response);
		HttpLogger.debug("FansFragment", response.toString());
		try {
			ApiResponse res = ApiResponse.fromJson(response);
			if (res.getErrorCode() == 0) {
				// Only a zero error code hides the loading state. Errors and failures never call
				// hideLoading.
				fansFragment.hideLoading();
				JSONObject resp = new JSONObject(res.getData());
				JSONArray platforms = resp.getJSONArray("list");
				// The server's page number drives paging. Page 1 clears users first, and pageIndex
				// ends one past the page received, so 2 becomes 3.
				fansFragment.pageIndex = resp.getInt("page");
				if (fansFragment.pageIndex == 1) {
					fansFragment.users.clear();
				}
				fansFragment.pageIndex++;
				ModelParser.fillMemberProfiles(platforms, fansFragment.users);
				fansFragment.adapter.notifyDataSetChanged();
				final boolean hasMore = resp.getBoolean("hasMore");
				if (hasMore) {
					fansFragment.showFooterSuccess();
				} else {
					fansFragment.setFooterStateOf(fansFragment, false);
				}
				// hasMore is read a second time here, so both the footer choice and refreshList
				// use the same value from this payload.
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
	 * Does not call super and shows no message; only the footer and list state change.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		fansFragment.setFooterStateOf(fansFragment, true);
		fansFragment.refreshList(true);
	}

}
