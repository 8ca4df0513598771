/*
 * Handles the polling member request. On a zero error code it parses the member profile and caches
 * it, stores the member's level under UnMsg, and posts a home event and a login event.
 */
package com.client.android.yjl.polling;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.event.LoginEvent;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.util.AppSettings;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

class PollingResponseHandler extends JsonHttpResponseHandler {

    final PollingService service;

    PollingResponseHandler(PollingService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
        // Any exception is printed and dropped, and steps done before it, such as saving the user,
        // stay done.
        try {
            ApiResponse response = ApiResponse.fromJson(data);
            // A nonzero error code changes nothing and posts no events.
            if (response.getErrorCode() == 0) {
                UserCache user = ModelParser.parseMemberProfile(new JSONObject(response.getData()));
                UserCache.saveToCache(service, user);
                EventBus.getDefault().post(new HomeEvent(user, 3));
                // Levels above 0 are stored as they are and others as 0, so level 5 stores 5 and
                // level -2 stores 0. Both branches post LoginEvent.
                if (user.getLevel() > 0) {
                    AppSettings.getInstance().putInt(
                            PollingService.UN_MSG, user.getLevel());
                    EventBus.getDefault().post(new LoginEvent());

                } else {
                    AppSettings.getInstance().putInt(
                            PollingService.UN_MSG, 0);
                    EventBus.getDefault().post(new LoginEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

}
