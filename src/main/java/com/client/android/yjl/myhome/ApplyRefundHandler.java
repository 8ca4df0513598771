/*
 * Turns the server's answer to a refund request into a toast on the adapter's context. When the
 * request is accepted, it also asks the adapter to update the refund state. Every outcome calls
 * adapter.resetSelection() last: acceptance, a server error, an unparsable body, a non-200 status
 * or a transport failure.
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class ApplyRefundHandler extends com.loopj.android.http.JsonHttpResponseHandler {
  final OrderListAdapter adapter;

  ApplyRefundHandler(OrderListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    if (statusCode == HttpStatus.SC_OK) {
      try {
        // fromJson can throw JSONException; that case gets the same fixed failure toast as a
        // non-200 status.
        ApiResponse apiResponse = ApiResponse.fromJson(response);
        // error code 202027 is handled the same way as success
        if (apiResponse.getErrorCode() == 0 || apiResponse.getErrorCode() == 202027) {
          ToastUtils.showToast(adapter.context, "已提交申请,请稍候");
          adapter.updateRefundState();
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

    // Runs after updateRefundState, so the group and child recorded on the adapter before the
    // request are still set while that call runs.
    adapter.resetSelection();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    ToastUtils.showToast(adapter.context, "发送失败");
    adapter.resetSelection();
  }
}
