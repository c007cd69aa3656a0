package com.zennozo.thail.calendar.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the alarms of ReminderScheduler and hands their extras to ReminderService under the wake
 * lock.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// putExtras copies ID, MSG and TITLE. For the daily alarm, ID is maxId and MSG and TITLE
		// are null.
		WakeLockIntentService.sendWakefulWork(context,
				new Intent(context, ReminderService.class).putExtras(intent));
	}
}
