/*
 * Applies a fetched member profile to MyHomeFragment. On error code 0 the data string is parsed,
 * stored in currentUser, shown through showUser and saved with UserCache; other codes toast the
 * server error. The reply is dropped when the fragment is inactive or its activity is null or
 * finishing. There is no onFailure override, so a network failure gets only the library's default
 * handling.
 */
package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求处理器
 */
class MyHomeProfileHandler extends JsonHttpResponseHandler {
    final MyHomeFragment fragment;

    MyHomeProfileHandler(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] header, JSONObject response) {
        if (!fragment.isActive()) {
            return;
        }
        HttpLogger.log("MyHomeFragment", response.toString());

        try {
            // When the activity is gone, parsing is skipped entirely and nothing is toasted
            // either.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response);
                if (apiResponse.getErrorCode() == 0) {
                    JSONObject data = new JSONObject(apiResponse.getData());
                    fragment.currentUser = ModelParser.parseMemberProfile(data);
                    fragment.showUser(fragment.currentUser);
                    UserCache.saveToCache(fragment.getActivity(), fragment.currentUser);
                } else {
                    ToastUtils.show(fragment.activity, apiResponse.getError());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The toast includes the HTTP status, for example "error: json error = 200".
            ToastUtils.show(fragment.activity, "error: json error = " + statusCode);
        }
    }
}
