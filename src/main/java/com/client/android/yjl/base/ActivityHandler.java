/*
 * Relays messages sent to an activity's UI handler into that activity's onMessage, on the thread
 * whose looper built the handler.
 */
package com.client.android.yjl.base;

import android.os.Handler;
import android.os.Message;

/**
 * 供BaseBackgroundActivity中使用，用来自身uiHandler
 *
 */
class ActivityHandler extends Handler {
    final BaseBackgroundActivity activity;

    ActivityHandler(BaseBackgroundActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onMessage(msg);
    }
}
