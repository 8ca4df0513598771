/*
 * Handles the password-change reply for ModifyPwdActivity, evaluating only an HTTP 200 reply with
 * a parseable body. Error code 0 toasts success and finishes the activity, while any other code
 * toasts the server error, and both then dismiss the loading. A non-200 status, a JSON parse
 * failure and a network failure all call activity.onModifyFailed.
 */
package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改的响应
 */
class ModifyPwdResponseHandler extends JsonHttpResponseHandler {
    final ModifyPwdActivity activity;

    ModifyPwdResponseHandler(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (statusCode == 200) {
            try {
                ApiResponse apiResponse = ApiResponse.fromJson(response);
                if (apiResponse.getErrorCode() == 0) {
                    ToastUtils.show(activity.getApplicationContext(), "\u4fee\u6539\u6210\u529f");
                    activity.finish();
                } else {
                    ToastUtils.show(activity.getApplicationContext(), apiResponse.getError());
                }
                // This runs for both success and server error, after finish() on success; the
                // catch path never reaches it and calls onModifyFailed instead.
                activity.dismissLoading();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.onModifyFailed();
            }
        } else {
            activity.onModifyFailed();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.onModifyFailed();
    }
}
