package com.zennozo.thail.calendar.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennozo.thail.calendar.MainActivity;
import com.zennozo.thail.calendar.R;
import com.zennozo.thail.calendar.ReminderScheduler;

public class ReminderService extends WakeLockIntentService {

	public ReminderService() {
		super(ReminderService.class.getSimpleName());

	}

	/**
	 * The intent must carry extras; getExtras returns null otherwise and the next line throws.
	 */
	@Override
	void handleIntent(Intent intent) {
		int id = intent.getExtras().getInt("ID");
		String msg = intent.getExtras().getString("MSG");
		String title = intent.getExtras().getString("TITLE");
		Log.d(ReminderService.class.getSimpleName(), "Doing work. id:" + id + " msg:" + msg);

		// The id equal to maxId is kept for the rescheduling alarm: it schedules the next
		// reminders instead of posting a notification.
		if (ReminderScheduler.maxId == id) {
			ReminderScheduler.scheduleReminders(this);
			return;
		}
		//Now we are going to show the notification, to do this we are going to need to android NotificationManager
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		//This is the intent for clicking the panel, is the intent to our MainActivity class
		Intent notificationIntent = new Intent(this, MainActivity.class);
		// The id serves as the PendingIntent request code and the notification id, so each
		// reminder gets its own entry, and a repeated id replaces the earlier one.
		notificationIntent.putExtra("ID", id);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setAutoCancel(true);
		//Let's prepare the pending intent to know how to launch the main activity inside the notification application
		PendingIntent pending = PendingIntent.getActivity(this, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pending);
		//That's the way to configure the icon, the title, the text and the pending intent in order to make the notification show up
		mBuilder.setContentTitle(title);
		mBuilder.setContentText(msg);
		// DEFAULT_ALL turns on every default: sound, vibration and lights.
		mBuilder.setDefaults(Notification.DEFAULT_ALL);
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		mBuilder.setTicker(getString(R.string.app_name));
		mBuilder.setWhen(System.currentTimeMillis());

		Notification notification = mBuilder.build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		manager.notify(id, notification);
	}
}
