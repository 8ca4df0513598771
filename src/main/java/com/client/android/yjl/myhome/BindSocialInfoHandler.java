/*
 * Loads the member profile for BindSocialActivity. On error code 0 it parses the ApiResponse data
 * string into a JSONObject and replaces the activity's userInfo with the result of
 * ModelParser.parseMemberProfile. It then calls refreshBindState to redraw the binding rows from
 * that profile. Both callbacks close the loading dialog when it is showing and dereference
 * loadingDialog without a null check. A failure toasts the network-failure string.
 */
package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步请求返回处理类
 */
class BindSocialInfoHandler extends JsonHttpResponseHandler {
    final BindSocialActivity activity;

    BindSocialInfoHandler(BindSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] header, JSONObject response) {
        HttpLogger.log("MyHomeFragment", response.toString());
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        try {
            ApiResponse apiResponse = ApiResponse.fromJson(response);
            if (apiResponse.getErrorCode() == 0) {
                // The profile arrives as a JSON string; an unparsable value lands in the catch and
                // leaves userInfo as it was.
                JSONObject data = new JSONObject(apiResponse.getData());
                activity.userInfo = ModelParser.parseMemberProfile(data);
                activity.refreshBindState();
            } else {
                ToastUtils.show(activity, apiResponse.getError());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] header, String response, Throwable throwable) {
        super.onSuccess(statusCode, header, response);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.show(activity.getResources().getString(R.string.http_fail_net));
    }
}
