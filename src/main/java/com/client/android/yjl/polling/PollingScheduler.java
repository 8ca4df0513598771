/*
 * Starts and stops a repeating alarm that runs PollingService every delay milliseconds, tracking
 * the state in the static active flag.
 */
package com.client.android.yjl.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.client.john.http.HttpLogger;

public class PollingScheduler {

    public static boolean active = false;

    public static void startPolling(Context context, int delay) {
        active = true;

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PollingService.class);
        // Built from the same context, request code 0 and intent as in stopPolling, so both calls
        // get a matching PendingIntent and cancel can find the alarm.
        PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long firstTime = SystemClock.elapsedRealtime();
        HttpLogger.log("time", firstTime + "");

        // The first run is now, and ELAPSED_REALTIME alarms do not wake a sleeping device.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, firstTime, delay, pending);
    }

    public static void stopPolling(Context context) {
        active = false;

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PollingService.class);
        PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pending);
        context.stopService(intent);
    }

}
