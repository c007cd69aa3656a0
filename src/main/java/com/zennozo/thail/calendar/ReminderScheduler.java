package com.zennozo.thail.calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.zennozo.thail.calendar.reminder.AlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Sets the alarms: a daily one that reschedules, and one per event whose reminder is on.
 */
public class ReminderScheduler {

	/** The colour of an event that has none of its own. */
	public static final String accentColor = "#3F51B5";

	/** The alarm id of the daily rescheduling; event ids stay far below it. */
	public static final int maxId = Integer.MAX_VALUE;

	/** The date format of the day headers; DateUtils.dateFormat parses them back. */
	public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");

	private static final int REMINDER_HOUR = 8;

	public static void initEventTypes() {
		if (MainActivity.iconList.isEmpty()) {
			MainActivity.loadIcons();
		}
	}

	public static void scheduleDailyAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Starts now and repeats every INTERVAL_DAY, with ID maxId and no message or title. The
		// same request code means a later call replaces this alarm.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				AlarmManager.INTERVAL_DAY, alarmIntent(context, maxId, null, null));
	}

	/**
	 * One alarm per event whose notif is "1", at 08:00 on its next occurrence.
	 */
	public static void scheduleReminders(Context context) {
		// Loads MainActivity's icon list only while it is still empty.
		initEventTypes();
		CalendarDatabase dbHelper = new CalendarDatabase(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar now = Calendar.getInstance();
		SimpleDateFormat dueFormat = new SimpleDateFormat("yyyy-MM-dd");
		// ">0" takes every event with a positive id.
		for (EventCal event : dbHelper.getEvents(db, ">0")) {
			if (!"1".equals(event.getNotif())) {
				continue;
			}
			Calendar due = Calendar.getInstance();
			try {
				due.setTime(dueFormat.parse(event.getDuedate()));
			} catch (ParseException e) {
				// A duedate that is not yyyy-MM-dd gets no alarm.
				continue;
			}
			// The parsed date is midnight, so this gives 08:00 on the due day.
			due.set(Calendar.HOUR_OF_DAY, REMINDER_HOUR);
			if ("1".equals(event.getRepeat_type())) {
				// An annual event moves to this year, or to next year once passed. Due 2020-03-05
				// and now 2024-06-01 give 2024-03-05 08:00, which is past, so the alarm is set for
				// 2025-03-05 08:00.
				due.set(Calendar.YEAR, now.get(Calendar.YEAR));
				if (due.before(now)) {
					due.add(Calendar.YEAR, 1);
				}
			} else if (due.before(now)) {
				// A one-off event already past gets no alarm.
				continue;
			}
			// The event id is the request code, so rescheduling replaces each event's earlier
			// alarm. MSG carries the title and TITLE the icon label.
			alarmManager.set(AlarmManager.RTC_WAKEUP, due.getTimeInMillis(), alarmIntent(context,
					Integer.parseInt(event.getId()), event.getTitle(), MainActivity.getIconLabel(event.getEvtype())));
		}
		db.close();
	}

	private static PendingIntent alarmIntent(Context context, int id, String msg, String title) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("ID", id);
		intent.putExtra("MSG", msg);
		intent.putExtra("TITLE", title);
		// FLAG_UPDATE_CURRENT keeps one PendingIntent per id and refreshes its extras.
		return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
