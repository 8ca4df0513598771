package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Request code 2 makes handleResponse replace the list: the invite API has no pages, so a
 * load-more answers the whole list again.
 */
class InvitationLoadMoreHandler extends JsonHttpResponseHandler {
    final InvitationFragment fragment;

    InvitationLoadMoreHandler(InvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // This uses code 2, not the append code, because the answer holds the whole list rather
        // than a next page.
        fragment.handleResponse(statusCode, headers, response, 2);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        // Passing true shows the error footer and keeps load-more on, so the user can try again.
        fragment.showFooterHint(true);
        fragment.finishLoad(true);
    }
}
