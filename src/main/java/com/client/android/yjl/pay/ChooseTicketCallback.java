/*
 * Handles the reply to the ticket price request for the ticket chooser. A nonzero error code shows
 * the server's message as a toast. Otherwise the data's list is parsed into the activity's ticket
 * list and the adapter is refreshed, which also recomputes the total.
 */
package com.client.android.yjl.pay;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the ticket list with the prices MemberApi.choseTicket answers.
 */
class ChooseTicketCallback extends com.loopj.android.http.JsonHttpResponseHandler {
	final ChooseTicketActivity activity;

	ChooseTicketCallback(ChooseTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			ApiResponse resp = ApiResponse.fromJson(response);
			if (resp.getErrorCode() != 0) {
				ToastUtils.show(activity, resp.getError());
				return;
			}
			// The data field is itself a JSON string, so it is parsed again before list is read. A
			// missing list throws into the catch.
			ModelParser.fillPriceItems(new JSONObject(resp.getData()).getJSONArray("list"), activity.tickets);
			activity.ticketAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.show(activity, "error: json error = " + statusCode);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// Network failures show a fixed message, not server text.
		ToastUtils.show(activity, activity.getString(R.string.http_fail_net));
	}
}
