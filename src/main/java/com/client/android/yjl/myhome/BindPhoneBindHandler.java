/*
 * Handles the server reply to the phone-binding request from BindPhoneActivity. It logs the JSON
 * and closes the activity's loading dialog. On error code 0 it posts the integer 1 on the default
 * EventBus, toasts and finishes the activity; any other code toasts the server's error text. A
 * network failure toasts the shared network-failure string and also closes the dialog.
 */
package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定异步请求处理器
 */
class BindPhoneBindHandler extends JsonHttpResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneBindHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        HttpLogger.log("BindPhoneActivity", response.toString());
        // The dialog is closed before parsing, so it is gone whatever the reply holds.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            ApiResponse apiResponse = ApiResponse.fromJson(response);
            if (apiResponse.getErrorCode() == 0) {
                // Subscribers to Integer events on the default bus receive 1 before the activity
                // finishes.
                de.greenrobot.event.EventBus.getDefault().post(1);
                ToastUtils.show(activity, "\u7ed1\u5b9a\u6210\u529f");
                activity.finish();
            } else {
                ToastUtils.show(apiResponse.getError());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] header, String response, Throwable throwable) {
        ToastUtils.show(activity.getResources().getString(R.string.http_fail_net));
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
