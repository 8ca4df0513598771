/*
 * Service run by each polling alarm. If a user id is cached, it requests that member's data and
 * hands the reply to a PollingResponseHandler that holds this service.
 */
package com.client.android.yjl.polling;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.myhome.UserCache;
import com.loopj.android.http.JsonHttpResponseHandler;

public class PollingService extends Service {

    public static final String UN_MSG = "UnMsg";
    private JsonHttpResponseHandler responseHandler = new PollingResponseHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        String userId = UserCache.getCachedUserId(PollingService.this);
        if (!TextUtils.isEmpty(userId)) {
            MemberApi.getMyIndex(PollingService.this, userId, responseHandler);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base call invokes onStart, where the request is made.
        super.onStartCommand(intent, flags, startId);
        // Not restarted after being killed; the next alarm starts it again.
        return Service.START_NOT_STICKY;
    }

}
