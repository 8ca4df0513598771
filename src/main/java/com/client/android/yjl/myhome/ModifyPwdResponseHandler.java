package com.client.android.yjl.myhome;

import com.a.a.a.x;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改的响应
 */
class ModifyPwdResponseHandler extends x {
    /**
     * Any non-200 status, parse error or transport failure goes to onModifyFailed.
     */
    final ModifyPwdActivity activity;

    ModifyPwdResponseHandler(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        super.a(statusCode, headers, response);
        // Status is checked before parsing.
        if (statusCode == 200) {
            try {
                ApiResponse apiResponse = ApiResponse.fromJson(response);
                if (apiResponse.getErrorCode() == 0) {
                    ToastUtils.show(activity.getApplicationContext(), "\u4fee\u6539\u6210\u529f");
                    activity.finish();
                } else {
                    ToastUtils.show(activity.getApplicationContext(), apiResponse.getError());
                }
                // The dialog is dismissed for both error codes; parse errors rely on
                // onModifyFailed instead.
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
    public void a(int i, Header[] headers, String s, Throwable throwable) {
        activity.onModifyFailed();
    }
}
