/*
 * Drives the reminder chain end to end under Robolectric: events are written to CalendarDatabase,
 * then ReminderScheduler or the boot receiver sets alarms, and fire plays one alarm through
 * AlarmReceiver and ReminderService. The shadow AlarmManager collects alarms across these steps,
 * so a test can read what the code scheduled after firing. The checks cover which events get an
 * alarm and when, the notification an event alarm posts, and the daily alarm set again at boot.
 */
package com.zennozo.thail.calendar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.PowerManager;

import com.zennozo.thail.calendar.CalendarDatabase;
import com.zennozo.thail.calendar.EventCal;
import com.zennozo.thail.calendar.MainActivity;
import com.zennozo.thail.calendar.ReminderScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the app's AlarmManager, which records each alarm the code sets so the tests can
	 * read it back.
	 */
	ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	/**
	 * annual and notif are stored as the repeat_type and notif strings, "1" or "0" in these tests;
	 * the due date is daysFromNow days from today.
	 */
	void addEvent(String id, int daysFromNow, String annual, String notif) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysFromNow);
		EventCal event = new EventCal();
		event.setId(id);
		event.setTitle("Event " + id);
		event.setEvtype("birthday");
		event.setRepeat_type(annual);
		event.setNotif(notif);
		event.setDuedate(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
		CalendarDatabase helper = new CalendarDatabase(app);
		SQLiteDatabase db = helper.getWritableDatabase();
		// The id must be numeric, since saveEvent is expected to return it as the row id.
		assertEquals(Long.parseLong(id), helper.saveEvent(db, event));
		db.close();
	}

	/** Delivers an alarm as the system does: its broadcast to the receiver, then the service; the
	 * wake lock is static, so it is read from its field. */
	void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		new AlarmReceiver().onReceive(app, broadcast);
		// The receiver must have started ReminderService, and the wake lock must already be held
		// by then.
		Intent work = shadowOf(app).getNextStartedService();
		assertEquals(ReminderService.class.getName(), work.getComponent().getClassName());
		Field field = WakeLockIntentService.class.getDeclaredField("wakeLock");
		field.setAccessible(true);
		PowerManager.WakeLock lock = (PowerManager.WakeLock) field.get(null);
		assertTrue(lock.isHeld());
		// Runs the service's work synchronously on the test thread, after which the lock must have
		// been released.
		Robolectric.buildService(ReminderService.class, work).create().get().onHandleIntent(work);
		assertFalse(lock.isHeld());
	}

	@Test
	public void dailyAlarmSchedulesNextOccurrenceOfEventsWithNotify() throws Exception {
		// Event 1 is due tomorrow, 2 is an annual event ten days back, 3 is a one-off ten days
		// back and 4 is due tomorrow without notify; only 1 and 2 should get an alarm.
		addEvent("1", 1, "0", "1");
		addEvent("2", -10, "1", "1");
		addEvent("3", -10, "0", "1");
		addEvent("4", 1, "0", "0");
		ReminderScheduler.scheduleDailyAlarm(app);
		// getNextScheduledAlarm takes the daily alarm off the shadow's list, so the loop below
		// sees only the alarms scheduled by firing it.
		ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
		fire(daily);

		List<Integer> ids = new ArrayList<Integer>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			ids.add(intent.getIntExtra("ID", 0));
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarm.triggerAtTime);
			assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
			Calendar expected = Calendar.getInstance();
			// Event 1 is expected tomorrow in this year; event 2, already past this year, moves to
			// ten days back plus one year. Every alarm must be set for 8 o'clock.
			expected.add(Calendar.DAY_OF_MONTH, intent.getIntExtra("ID", 0) == 1 ? 1 : -10);
			expected.add(Calendar.YEAR, intent.getIntExtra("ID", 0) == 1 ? 0 : 1);
			assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
			assertEquals(expected.get(Calendar.YEAR), at.get(Calendar.YEAR));
		}
		assertEquals(2, ids.size());
		assertTrue(ids.contains(1) && ids.contains(2));
	}

	@Test
	public void eventAlarmPostsNotificationThatOpensTheApp() throws Exception {
		addEvent("5", 1, "0", "1");
		ReminderScheduler.scheduleReminders(app);
		fire(alarms.getNextScheduledAlarm());

		// The notification is posted under event id 5, titled from the event type, with the event
		// title as its text.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(5);
		assertEquals("Birthday", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Event 5", notification.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification opens MainActivity with the event id in the ID extra.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(5, open.getIntExtra("ID", 0));
	}

	@Test
	public void bootSetsTheDailyAlarmAgain() {
		new OnBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
		// The daily alarm is told apart from event alarms by carrying ReminderScheduler.maxId as
		// its ID extra.
		assertEquals(ReminderScheduler.maxId, shadowOf(daily.operation).getSavedIntent().getIntExtra("ID", 0));
	}
}
