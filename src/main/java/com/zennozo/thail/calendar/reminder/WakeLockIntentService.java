/*
 * Keeps the device awake while intents are handled. sendWakefulWork takes a hold on one shared,
 * reference-counted partial wake lock before starting the service. onHandleIntent releases one
 * hold after handleIntent returns or throws.
 */
package com.zennozo.thail.calendar.reminder;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakeLockIntentService extends IntentService {

	private static PowerManager.WakeLock wakeLock;

	/**
	 * Synchronized because both callers and the service's worker thread reach it. The lock is
	 * created once and then reused.
	 */
	private static synchronized PowerManager.WakeLock acquireWakeLock(Context c) {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"example.appmaker.australia.reminder.Static");
			wakeLock.setReferenceCounted(true);
		}
		return (wakeLock);
	}

	/**
	 * Takes one hold on the wake lock, which onHandleIntent releases, and starts the service.
	 */
	public static void sendWakefulWork(Context c, Intent intent) {
		// The application context is used because the lock lives in a static field for the whole
		// process.
		acquireWakeLock(c.getApplicationContext()).acquire();
		c.startService(intent);
	}

	public WakeLockIntentService(String name) {
		super(name);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		try {
			handleIntent(intent);
		} finally {
			PowerManager.WakeLock lock = acquireWakeLock(this);
			lock.release();
		}
	}

	abstract void handleIntent(Intent intent);
}
