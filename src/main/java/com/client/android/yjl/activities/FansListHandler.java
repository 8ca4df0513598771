/*
 * Turns one page of the fans list response into rows of the shared FansFragment. On a zero error
 * code it hides the loading state, reads list, page and hasMore from the data payload, and resets
 * users on page 1. It then fills the rows through ModelParser.fillMemberProfiles, refreshes the
 * adapter and updates the footer. An API error, a JSON parse failure and an HTTP failure all end
 * the same way, with setFooterStateOf(fragment, true) and refreshList(true).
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

class FansListHandler extends JsonHttpResponseHandler {
	final FansFragment fansFragment;

	FansListHandler(FansFragment fansFragment) {
		super();
		this.fansFragment = fansFragment;
	}

	@Override
	public void onSuccess(int i, Header[] headers, JSONObject response) {

		HttpLogger.debug("FansFragment", response.toString());
		try {
			ApiResponse res = ApiResponse.fromJson(response);
			if (res.getErrorCode() == 0) {
				fansFragment.hideLoading();
				JSONObject resp = new JSONObject(res.getData());
				JSONArray platforms = resp.getJSONArray("list");
				// pageIndex is taken from the server and then advanced. A response for page 1
				// clears users and leaves pageIndex at 2 for the next request.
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
		super.onSuccess(i, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		fansFragment.setFooterStateOf(fansFragment, true);
		fansFragment.refreshList(true);
	}

}
