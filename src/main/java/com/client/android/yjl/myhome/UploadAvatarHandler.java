/*
 * Handles the answer to an avatar upload for UserInfoActivity. On either outcome it first
 * dismisses the save dialog, if one exists and is showing. Error code 0 shows a fixed success
 * toast and posts the Integer 1 on the default EventBus, the same event a profile save posts. A
 * server error shows its text, and a transport failure shows a fixed failure text.
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.api.ApiResponse;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadAvatarHandler extends com.loopj.android.http.JsonHttpResponseHandler {

  final UserInfoActivity activity;
  
  UploadAvatarHandler(UserInfoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    // The superclass handler runs before this class's own handling.
    super.onSuccess(statusCode, headers, response);
    HttpLogger.log("UserInfoActivity", response.toString());
    // Checks isShowing as well as null, unlike UpdateUserInfoHandler, which only checks for null.
    if (activity.saveDialog != null && activity.saveDialog.isShowing()) {
      activity.saveDialog.dismiss();
    }
    try {
      ApiResponse apiResponse = ApiResponse.fromJson(response);
      if (apiResponse.getErrorCode() == 0) {
        ToastUtils.show("上传成功");
        de.greenrobot.event.EventBus.getDefault().post(1);
      } else {
        ToastUtils.show(apiResponse.getError());
      }
    } catch (JSONException e) {
      // An unparsable body is only logged and no toast appears.
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    super.onFailure(statusCode, headers, content, error);
    if (activity.saveDialog != null && activity.saveDialog.isShowing()) {
      activity.saveDialog.dismiss();
    }
    ToastUtils.show("上传失败");
  }
}
