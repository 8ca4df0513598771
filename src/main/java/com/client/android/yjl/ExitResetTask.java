/*
 * A timer task that clears MainActivity's backPressed flag, which closes the window in which a
 * second back press exits.
 */
package com.client.android.yjl;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    final MainActivity activity;

    ExitResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }
}
