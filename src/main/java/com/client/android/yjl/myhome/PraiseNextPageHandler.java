/*
 * Handles the answer to a load-more request for a PraiseFragment's list. On error code 0 it
 * appends the parsed products to fragment.items, refreshes the adapter and moves fragment.page
 * past the page the server returned. It then sets the footer and the load state from hasMore. Each
 * error path calls showFooterHint(true) and finishLoad(true). Responses that arrive while the
 * fragment is not active are ignored, on both success and failure.
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseNextPageHandler extends com.loopj.android.http.JsonHttpResponseHandler {

  final PraiseFragment fragment;

  PraiseNextPageHandler(PraiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    // Checked before anything else, so an inactive fragment gets no logging, parsing or view
    // changes.
    if (fragment.isActive()) {
      if (statusCode == HttpStatus.SC_OK) {
        HttpLogger.log(fragment.fragmentName, statusCode + " : statusCode");
        HttpLogger.log(fragment.fragmentName, response.toString());
        try {
          ApiResponse apiResponse = ApiResponse.fromJson(response);
          if (apiResponse.getErrorCode() == 0) {
            // Runs before parsing, so the last-update time is recorded even if the body then fails
            // to parse.
            fragment.updateLastTime();
            String data = apiResponse.getData();
            // The envelope's data is a JSON string parsed a second time. A missing "list",
            // "hasMore" or "page" throws JSONException and ends in the catch below.
            JSONObject obj = new JSONObject(data);
            // Appends: items is not cleared here, so earlier pages stay in the list.
            ModelParser.fillProducts(obj.getJSONArray("list"), fragment.items);
            fragment.adapter.notifyDataSetChanged();
            boolean hasMore = obj.getBoolean("hasMore");
            if (hasMore) {
              // Example: the server answers page 3 with hasMore true, so the next request uses
              // page 4. When hasMore is false, page keeps its previous value.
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
        ToastUtils.showToast(fragment.activity, "error: statusCode = " + statusCode);
      }
    }
  }

  
  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    super.onFailure(statusCode, headers, content, error);
    // Same guard as in onSuccess: an inactive fragment's footer and load state are left alone.
    if (fragment.isActive()) {
      fragment.showFooterHint(true);
      fragment.finishLoad(true);
    }
  }
  
}
