/*
 * Forwards a successful invitation-list response to InvitationFragment.handleResponse with request
 * code 2. On failure it shows the footer hint and ends the loading state, unless the fragment is
 * no longer active.
 */
package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Same as InvitationLoadMoreHandler, but it ignores failures once the fragment is inactive.
 */
class InvitationRefreshHandler extends JsonHttpResponseHandler {
    final InvitationFragment fragment;

    InvitationRefreshHandler(InvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Returning early leaves the views of an inactive fragment untouched.
        if (!fragment.isActive()) {
            return;
        }
        fragment.showFooterHint(true);
        fragment.finishLoad(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The full response is printed to standard output before it is handed on.
        System.out.println(response.toString());
        fragment.handleResponse(statusCode, headers, response, 2);
    }
}
