/*
 * Handles the answer to a refresh of a PraiseFragment's list. On error code 0 it replaces
 * fragment.items with the returned products and sets the next page from the server's page number.
 * It then updates the footer and the load state from hasMore. Each error path calls
 * showFooterHint(true) and finishLoad(true). The success path runs without checking
 * fragment.isActive().
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseRefreshHandler extends com.loopj.android.http.JsonHttpResponseHandler {

  final PraiseFragment fragment;

  PraiseRefreshHandler(PraiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    if (statusCode == HttpStatus.SC_OK) {
      HttpLogger.log(fragment.fragmentName, statusCode + " : statusCode");
      HttpLogger.log(fragment.fragmentName, response.toString());
      try {
        ApiResponse apiResponse = ApiResponse.fromJson(response);
        if (apiResponse.getErrorCode() == 0) {
          fragment.updateLastTime();
          String data = apiResponse.getData();
          JSONObject obj = new JSONObject(data);
          // Read before clearing, so a response without "list" throws while the old items are
          // still in place.
          JSONArray array = obj.getJSONArray("list");
          // Clearing happens before the refill. If fillProducts throws, the list is already empty
          // and the adapter has already been notified of that.
          fragment.items.clear();
          fragment.adapter.notifyDataSetChanged();
          ModelParser.fillProducts(array, fragment.items);
          // The adapter is notified a second time, now with the new contents.
          fragment.adapter.notifyDataSetChanged();
          // Read after the list is replaced. A missing "hasMore" leaves the new items shown but
          // takes the catch path to the error footer.
          boolean hasMore = obj.getBoolean("hasMore");
          if (hasMore) {
            // Example: page 1 returned with hasMore true sets page to 2. When hasMore is false,
            // page keeps its previous value.
            fragment.page = obj.getInt("page") + 1;
          }
          if (hasMore) {
            fragment.showFooterSuccess();
          } else {
            fragment.showFooterHint(false);
          }
          
          // Load-more stays on only while hasMore; error paths pass true so the user can retry.
          fragment.finishLoad(hasMore);
        } else {
          ToastUtils.show(apiResponse.getError());
          fragment.showFooterHint(true);
          fragment.finishLoad(true);
        }
        
      } catch (JSONException e) {
        e.printStackTrace();
        fragment.showFooterHint(true);
        fragment.finishLoad(true);
      }
    } else {
      fragment.showFooterHint(true);
      fragment.finishLoad(true);
      // The toast includes the HTTP status, for example "error: statusCode = 500".
      ToastUtils.showToast(fragment.activity, "error: statusCode = " + statusCode);
    }
  }

  
  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    // Unlike PraiseNextPageHandler, this has no isActive check, so the fragment's views are
    // touched even when inactive.
    super.onFailure(statusCode, headers, content, error);
    fragment.showFooterHint(true);
    fragment.finishLoad(true);
  }
  
}
