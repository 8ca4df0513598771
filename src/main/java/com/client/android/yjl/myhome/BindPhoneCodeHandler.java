/*
 * Handles the reply to the verification-code request of BindPhoneActivity. On error code 0 it
 * toasts and reveals the next input steps through setStepsVisible(true). A server error, a JSON
 * parse failure or a network failure resets the send button instead: it cancels the activity's
 * countdown timer, makes the button clickable again and restores its text from sendCodeText.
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
 * 验证码发送响应处理器
 */
class BindPhoneCodeHandler extends JsonHttpResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneCodeHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        HttpLogger.log("BindPhoneActivity", response.toString());
        try {
            ApiResponse apiResponse = ApiResponse.fromJson(response);
            if (apiResponse.getErrorCode() == 0) {
                ToastUtils.show("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
                // On success the timer keeps running, so the button stays in its countdown state.
                activity.setStepsVisible(true);
            }else{
                ToastUtils.show(apiResponse.getError());
                // The same three-step reset appears in every failure path; a new failure path must
                // repeat all three to leave the button usable.
                activity.timer.cancel();
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setText(activity.sendCodeText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.timer.cancel();
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText(activity.sendCodeText);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] header, String response, Throwable throwable) {
        ToastUtils.show(activity.getResources().getString(R.string.http_fail_net));
        activity.timer.cancel();
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setText(activity.sendCodeText);
    }
}
