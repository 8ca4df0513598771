package com.client.android.yjl.myhome;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Passes responses to the fragment with tag 1; VoucherListSecondHandler uses tag 2.
 */
class VoucherListFirstHandler extends com.loopj.android.http.JsonHttpResponseHandler {
  
  final VoucherListFragment fragment;
  
  VoucherListFirstHandler(VoucherListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    fragment.handleResponse(statusCode, headers, response, 1);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    // No isActive check is made, unlike VoucherListSecondHandler.
    fragment.updateFooterState(true);
    fragment.finishLoad(true);
  }
}
