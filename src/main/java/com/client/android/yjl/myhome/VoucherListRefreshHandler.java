/*
 * Passes every success, with request code 2, to the fragment's shared handleResponse. On a
 * transport failure while the fragment is active, it calls updateFooterState(true) and
 * finishLoad(true).
 */
package com.client.android.yjl.myhome;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the answer to a pull-to-refresh; request code 2 makes handleResponse replace the list.
 */
class VoucherListRefreshHandler extends com.loopj.android.http.JsonHttpResponseHandler {
  final VoucherListFragment fragment;

  VoucherListRefreshHandler(VoucherListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    // Only failures are filtered by isActive here; successes reach handleResponse unconditionally.
    if (fragment.isActive()) {
      fragment.updateFooterState(true);
      fragment.finishLoad(true);
    }
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    fragment.handleResponse(statusCode, headers, response, 2);
  }
}
