/*
 * Turns the server's answer to a send request into a toast on the adapter's context. Error code 0
 * shows a fixed success text and any other code shows the server's error text. An unparsable body,
 * a non-200 status or a transport failure shows a fixed failure text.
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class SendMessageHandler extends com.loopj.android.http.JsonHttpResponseHandler {

  final OrderListAdapter adapter;

  SendMessageHandler(OrderListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    if (statusCode == HttpStatus.SC_OK) {
      try {
        ApiResponse apiResponse = ApiResponse.fromJson(response);
        if (apiResponse.getErrorCode() == 0) {
          ToastUtils.showToast(adapter.context, "发送成功");
        } else {
          ToastUtils.showToast(adapter.context, apiResponse.getError());
        }
      } catch (JSONException e) {
        e.printStackTrace();
        ToastUtils.showToast(adapter.context, "发送失败");
      }
    } else {
      ToastUtils.showToast(adapter.context, "发送失败");
    }

    // Called on every outcome, after the toast, in the same way as ApplyRefundHandler.
    adapter.resetSelection();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    ToastUtils.showToast(adapter.context, "发送失败");
    adapter.resetSelection();
  }
}
