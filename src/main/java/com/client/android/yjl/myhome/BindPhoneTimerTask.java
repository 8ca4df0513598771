/*
 * Counts down the resend wait on BindPhoneActivity, running on the Timer's own thread. Each tick
 * decrements the activity's shared countdownSeconds, logs it and posts it to the activity's
 * uiHandler. At zero it cancels the activity's timer and makes the send-code button clickable
 * again.
 */
package com.client.android.yjl.myhome;

import android.os.Message;

import com.client.john.http.HttpLogger;

import java.util.TimerTask;

class BindPhoneTimerTask extends TimerTask {
    
    @Override
    public void run() {
        activity.countdownSeconds--;
        HttpLogger.debug("BindPhoneActivity", activity.countdownSeconds + "");
        Message msg = Message.obtain();
        // MSG_COUNTDOWN tells the activity's handler this is a countdown tick carrying the remaining
        // seconds in arg1.
        msg.what = BindPhoneActivity.MSG_COUNTDOWN;
        msg.arg1 = activity.countdownSeconds;
        activity.uiHandler.sendMessage(msg);
        // Checked after the message is sent, so the handler also receives the final 0 tick.
        if(activity.countdownSeconds == 0){
            activity.timer.cancel();
            activity.sendCodeButton.setClickable(true);
        }
    }
    
    BindPhoneTimerTask(BindPhoneActivity activity) {
        super();
        this.activity = activity;
    }
    
    final BindPhoneActivity activity;
    
}
