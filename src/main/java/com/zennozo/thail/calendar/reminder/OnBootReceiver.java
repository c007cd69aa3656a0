/*
 * On any broadcast it receives, whatever the intent's action, reschedules the daily alarm through
 * ReminderScheduler.scheduleDailyAlarm.
 */
package com.zennozo.thail.calendar.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennozo.thail.calendar.ReminderScheduler;

public class OnBootReceiver extends BroadcastReceiver {
    public OnBootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderScheduler.scheduleDailyAlarm(context);
    }
}
