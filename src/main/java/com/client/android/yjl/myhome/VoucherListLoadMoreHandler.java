package com.client.android.yjl.myhome;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the answer to a load-more; request code 1 makes handleResponse append the page.
 */
class VoucherListLoadMoreHandler extends com.loopj.android.http.JsonHttpResponseHandler {
  
  final VoucherListFragment fragment;
  
  VoucherListLoadMoreHandler(VoucherListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    // Code 1 makes handleResponse append this page to the list instead of replacing it.
    fragment.handleResponse(statusCode, headers, response, 1);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    // No isActive check is made, unlike VoucherListRefreshHandler.
    fragment.updateFooterState(true);
    fragment.finishLoad(true);
  }
}
