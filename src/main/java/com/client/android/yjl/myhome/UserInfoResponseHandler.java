/*
 * Fills UserInfoActivity with the member profile from the server. On either outcome it first
 * dismisses the progress dialog if it is showing. On error code 0 it parses the data string into a
 * profile, stores it as activity.userInfo, makes the scroll view visible and calls fillUserInfo. A
 * server error shows a toast. An unparsable body is only logged and the view is left as it was. A
 * transport failure shows the http_fail_net string.
 */
package com.client.android.yjl.myhome;

import android.view.View;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
  
  final UserInfoActivity activity;
  
  UserInfoResponseHandler(UserInfoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    HttpLogger.log("MyHomeFragment", response.toString());
    // progressDialog is used without a null check, so the activity must create it before a
    // response arrives.
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    try {
      ApiResponse resp = ApiResponse.fromJson(response);
      if (resp.getErrorCode() == 0) {
        // The data field is a JSON string parsed again. If that parse throws, userInfo keeps its
        // old value and the scroll view stays hidden.
        JSONObject obj = new JSONObject(resp.getData());
        activity.userInfo = ModelParser.parseMemberProfile(obj);
        activity.scrollView.setVisibility(View.VISIBLE);
        // Runs after userInfo is assigned and the scroll view is made visible.
        activity.fillUserInfo();
      } else {
        ToastUtils.showToast(activity, resp.getError());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    super.onSuccess(statusCode, headers, content);
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    ToastUtils.show(activity.getResources().getString(R.string.http_fail_net));
  }
}
