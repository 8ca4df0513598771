/*
 * Handles the answer to saving the user profile. The save dialog is dismissed first on both
 * success and failure. On error code 0 it posts the Integer 1 on the default EventBus, shows a
 * toast and leaves the screen through onBackPressed. Otherwise it shows the server's error. A
 * transport failure shows the http_fail_net string.
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateUserInfoHandler extends com.loopj.android.http.JsonHttpResponseHandler {
  
  final UserInfoActivity activity;

  UpdateUserInfoHandler(UserInfoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    HttpLogger.log("UserInfoActivity", response.toString());
    if (activity.saveDialog != null) {
      activity.saveDialog.dismiss();
    }
    try {
      ApiResponse apiResponse = ApiResponse.fromJson(response);
      if (apiResponse.getErrorCode() == 0) {
        // Subscribers to Integer events receive 1 here, the same value UploadAvatarHandler posts
        // after an upload.
        de.greenrobot.event.EventBus.getDefault().post(1);
        ToastUtils.showToast(activity, "修改成功");
        activity.onBackPressed();
      } else {
        ToastUtils.show(apiResponse.getError());
      }
    } catch (JSONException e) {
      // An unparsable body is only logged. The dialog is already gone and the user sees no
      // message.
      e.printStackTrace();
    }
    // Runs last, after onBackPressed may already have left the screen.
    super.onSuccess(statusCode, headers, response);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    if (activity.saveDialog != null) {
      activity.saveDialog.dismiss();
    }
    ToastUtils.show(activity.getResources().getString(R.string.http_fail_net));
  }
}
