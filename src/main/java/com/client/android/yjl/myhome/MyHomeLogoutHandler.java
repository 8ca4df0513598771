/*
 * Handles the logout reply for MyHomeFragment. Both callbacks return at once when the fragment is
 * no longer active and otherwise close its loading dialog. On error code 0 the local session is
 * dropped: the UserCache copy is cleared, the logged-in flag is set to false, a HomeEvent built
 * with null and 1 is posted on the default EventBus, and the stored "UnMsg" count is reset to 0. A
 * server error or a network failure only shows a toast.
 */
package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.util.AppSettings;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyHomeLogoutHandler extends JsonHttpResponseHandler {
    final MyHomeFragment fragment;

    MyHomeLogoutHandler(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // The guard runs before any use of the dialog or activity, so a late reply to a gone
        // fragment changes nothing, not even the local session.
        if (!fragment.isActive()) {
            return;
        }
        fragment.loadingDialog.dismiss();
        HttpLogger.log(fragment.fragmentName, response.toString());
        try {
            ApiResponse apiResponse = ApiResponse.fromJson(response);
            if (apiResponse.getErrorCode() == 0) {
                UserCache.clearCache(fragment.getActivity());
                UserCache.setLoggedIn(false);
                de.greenrobot.event.EventBus.getDefault().post(new HomeEvent(null, 1));
                AppSettings.getInstance().putInt("UnMsg", 0);
            } else {
                ToastUtils.show(apiResponse.getError());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        // super.onFailure runs before the guard, so the library's default handling happens even
        // for an inactive fragment.
        super.onFailure(statusCode, headers, response, throwable);
        if (!fragment.isActive()) {
            return;
        }
        fragment.loadingDialog.dismiss();
        ToastUtils.show(fragment.getActivity(), fragment.getResources().getString(R.string.http_fail_net));
    }
}
