/*
 * Handles the reply to every login request, phone or social. Every reply first ends the SMS
 * countdown and restores the password link, and both handlers finish by dismissing the loading
 * dialog. A 200 reply with error code 0 has its data parsed as a member profile, which is cached,
 * marked logged in and announced with a HomeEvent. Every other outcome shows a toast.
 */
package com.client.android.yjl.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.util.ToastUtils;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends JsonHttpResponseHandler {
    final LoginPage page;

    LoginResponseHandler(LoginPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        System.out.println("登录：" + response.toString());
        // Reset happens before the status check, so the link comes back whether or not login
        // succeeded.
        page.resetCountdown();
        if (statusCode == 200) {
            try {
                ApiResponse result = ApiResponse.fromJson(response);
                if (result.getErrorCode() == 0) {
                    UserCache item = ModelParser.parseMemberProfile(new JSONObject(result.getData()));
                    // The profile is cached and marked logged in before HomeEvent is posted.
                    // Location is stopped and the password cleared only on success.
                    UserCache.saveToCache(page.activity, item);
                    UserCache.setLoggedIn(true);
                    page.stopLocation();
                    page.passwordEdit.setText("");
                    EventBus.getDefault().post(new HomeEvent(item, 2));
                } else {
                    ToastUtils.showToast(page.activity, result.getError());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(page.activity, "登录失败：  " + e.getMessage());
            }

        } else {
            ToastUtils.showToast(page.activity, "登录失败：statusCode = " + statusCode);
        }
        // Runs after the status and JSON branches alike, so a failed parse also drops the dialog.
        page.hideLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        page.resetCountdown();
        page.hideLoading();
        ToastUtils.showToast(page.activity, "登录失败");
    }
}
