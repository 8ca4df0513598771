/*
 * Relays UI-handler messages to the fragment's onUiMessage, on the looper of the creating thread,
 * which is the main thread in BaseWorkerFragment.
 */
package com.client.android.yjl.base;

import android.os.Handler;
import android.os.Message;

/**
 * 供BaseWorkerFragment中使用，用来自身uiHandler
 *
 */
class FragmentHandler extends Handler {
    final BaseWorkerFragment fragment;

    FragmentHandler(BaseWorkerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.onUiMessage(msg);
    }
}
