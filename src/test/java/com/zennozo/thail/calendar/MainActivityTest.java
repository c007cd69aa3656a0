package com.zennozo.thail.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;
	MainActivity.CalendarBridge bridge;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(MainActivity.class);
		bridge = (MainActivity.CalendarBridge) shadowOf(activity.webView).getJavascriptInterface("locater");
	}

	String lastUrl() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.webView).getLastLoadedUrl();
	}

	EventCal[] events() {
		return new Gson().fromJson(bridge.getEvent(), EventCal[].class);
	}

	Dialog addEvent(String duedate, String title) {
		bridge.setNote("label", duedate);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
		return dialog;
	}

	@Test
	public void launchShowsTitledBarSmallPageAndSetsDailyAlarm() {
		assertEquals("Photo Calendar", activity.getSupportActionBar().getTitle().toString().trim());
		assertEquals("file:///android_asset/us/inline2.htm", lastUrl());
		assertEquals("[]", bridge.getEvent());
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().interval);
	}

	@Test
	@Config(qualifiers = "w360dp-h700dp")
	public void tallScreenLoadsTallPage() {
		assertEquals("file:///android_asset/us/inlineb.htm", lastUrl());
	}

	@Test
	public void addEventStoresItAndReloadsPage() {
		Dialog dialog = addEvent("2026-12-24", "Christmas");
		assertEquals("label", ((TextView) dialog.findViewById(R.id.textViewDate)).getText().toString());
		dialog.findViewById(R.id.checkBoxNotif).performClick();
		dialog.findViewById(R.id.buttonSaveEvent).performClick();
		assertEquals("javascript:getEvent(1)", lastUrl());
		addEvent("2026-12-25", "Second").findViewById(R.id.buttonSaveEvent).performClick();

		EventCal[] saved = events();
		assertEquals(2, saved.length);
		assertEquals("Christmas", saved[0].getTitle());
		assertEquals("2026-12-24", saved[0].getDuedate());
		assertEquals("birthday", saved[0].getEvtype());
		assertEquals(ReminderScheduler.accentColor, saved[0].getUrl_image());
		assertEquals("0", saved[0].getRepeat_type());
		assertEquals("1", saved[0].getNotif());
		assertFalse(saved[0].getId().equals(saved[1].getId()));
	}

	@Test
	public void emptyTitleIsRefused() {
		Dialog dialog = addEvent("2026-12-24", "");
		dialog.findViewById(R.id.buttonSaveEvent).performClick();
		assertEquals("Please Fill Note !", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(0, events().length);
	}

	@Test
	public void editFillsDialogAndChangesTheEvent() {
		Dialog dialog = addEvent("2026-12-24", "Old");
		dialog.findViewById(R.id.checkBoxAnnual).performClick();
		dialog.findViewById(R.id.buttonSaveEvent).performClick();
		String id = events()[0].getId();

		bridge.setNote("label", "2026-12-24", id);
		dialog = ShadowDialog.getLatestDialog();
		EditText title = (EditText) dialog.findViewById(R.id.editTextTitle);
		assertEquals("Old", title.getText().toString());
		assertTrue(activity.annualCheck.isChecked());
		title.setText("New");
		dialog.findViewById(R.id.buttonSaveEvent).performClick();

		EventCal[] saved = events();
		assertEquals(1, saved.length);
		assertEquals("New", saved[0].getTitle());
		assertEquals("1", saved[0].getRepeat_type());
	}

	@Test
	public void cancelDeletesAnExistingEventOnly() {
		addEvent("2026-12-24", "Keep").findViewById(R.id.buttonSaveEvent).performClick();
		addEvent("2026-12-25", "New").findViewById(R.id.buttonCancelEvent).performClick();
		assertEquals(1, events().length);

		bridge.setNote("label", "2026-12-24", events()[0].getId());
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancelEvent).performClick();
		assertEquals(0, events().length);
		assertEquals("javascript:getEvent(1)", lastUrl());
	}
}
