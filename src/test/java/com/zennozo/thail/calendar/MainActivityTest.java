/*
 * Drives the whole app under Robolectric: each test starts from a freshly launched MainActivity,
 * acts through its JavaScript bridge, menus, dialogs and started intents, and checks the results
 * in the page URLs loaded, the stored events, preferences, alarms, toasts and files. Events are
 * read back as JSON from the bridge, and Robolectric's shadows play the system's part for dialogs,
 * permissions, activity results and the alarm manager. Tests share no state, as each runs with its
 * own application, database and preferences.
 */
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
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;
	MainActivity.CalendarBridge bridge;

	/** Starts the app as a launcher does, from the manifest's launcher intent. */
	@Before
	public void launch() throws Exception {
		// Resolving the class from the launcher intent also proves the manifest marks MainActivity
		// as the launcher; any other launcher class fails at the cast.
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends android.app.Activity> main = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(android.app.Activity.class);
		// setup drives the activity through create, start and resume, so its onCreate and onResume
		// have both run before a test begins.
		activity = (MainActivity) Robolectric.buildActivity(main, launcher).setup().get();
		// The bridge is the object the page sees under the JavaScript name "locater"; tests call
		// it as the page would.
		bridge = (MainActivity.CalendarBridge) shadowOf(activity.webView).getJavascriptInterface("locater");
	}

	String lastUrl() {
		// Idling first runs whatever the activity posted to the main looper, so loads queued by a
		// callback count before the URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.webView).getLastLoadedUrl();
	}

	EventCal[] events() {
		// Gson maps the JSON fields onto EventCal by field name; an empty store reads back as
		// "[]", an empty array.
		return new Gson().fromJson(bridge.getEvent(), EventCal[].class);
	}

	Dialog addEvent(String duedate, String title) {
		// The test expects setNote to open the event dialog for that date, showing the label, so
		// the latest dialog is that one.
		bridge.setNote("label", duedate);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
		// Nothing is saved yet: callers press save or cancel on the returned dialog.
		return dialog;
	}

	@Test
	public void launchShowsTitledBarSmallPageAndSetsDailyAlarm() {
		// The title is trimmed, so padding around it still passes.
		assertEquals("Photo Calendar", activity.getSupportActionBar().getTitle().toString().trim());
		// Robolectric's default screen loads inline2.htm; tallScreenLoadsTallPage gets inlineb.htm
		// on a 700 dp high screen.
		assertEquals("file:///android_asset/us/inline2.htm", lastUrl());
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
		assertEquals("[]", bridge.getEvent());
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// INTERVAL_DAY matches the repeating alarm that ReminderScheduler.scheduleDailyAlarm sets.
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().interval);
	}

	@Test
	public void startedFromNotificationSetsNoDailyAlarm() {
		// The "ID" extra is the same key ReminderScheduler's alarm intents carry.
		Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ID", 5);
		MainActivity opened = Robolectric.buildActivity(MainActivity.class, fromNotification).setup().get();
		AlarmManager alarms = (AlarmManager) opened.getSystemService(Context.ALARM_SERVICE);
		// getNextScheduledAlarm removes the earliest alarm, if any; the check below then requires
		// that none is left.
		shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());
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
		// One click turns the reminder on, which is stored as notif "1".
		dialog.findViewById(R.id.checkBoxNotif).performClick();
		dialog.findViewById(R.id.buttonSaveEvent).performClick();
		// Saving reloads the page through getEvent(1).
		assertEquals("javascript:getEvent(1)", lastUrl());
		addEvent("2026-12-25", "Second").findViewById(R.id.buttonSaveEvent).performClick();

		EventCal[] saved = events();
		assertEquals(2, saved.length);
		assertEquals("Christmas", saved[0].getTitle());
		assertEquals("2026-12-24", saved[0].getDuedate());
		assertEquals("birthday", saved[0].getEvtype());
		// An event whose colour was never picked stores ReminderScheduler.accentColor in
		// url_image, and its evtype starts as "birthday".
		assertEquals(ReminderScheduler.accentColor, saved[0].getUrl_image());
		assertEquals("0", saved[0].getRepeat_type());
		assertEquals("1", saved[0].getNotif());
		// Each saved event gets its own id.
		assertFalse(saved[0].getId().equals(saved[1].getId()));
	}

	@Test
	public void emptyTitleIsRefused() {
		Dialog dialog = addEvent("2026-12-24", "");
		dialog.findViewById(R.id.buttonSaveEvent).performClick();
		assertEquals("Please Fill Note !", ShadowToast.getTextOfLatestToast());
		// A refused save leaves the dialog open for a title and writes nothing.
		assertTrue(dialog.isShowing());
		assertEquals(0, events().length);
	}

	@Test
	public void editFillsDialogAndChangesTheEvent() {
		Dialog dialog = addEvent("2026-12-24", "Old");
		// Annual repeat is stored as repeat_type "1", which ReminderScheduler moves to this year
		// or the next.
		dialog.findViewById(R.id.checkBoxAnnual).performClick();
		dialog.findViewById(R.id.buttonSaveEvent).performClick();
		String id = events()[0].getId();

		// The third argument, the event id, opens the dialog in edit mode, filled from the stored
		// event.
		bridge.setNote("label", "2026-12-24", id);
		dialog = ShadowDialog.getLatestDialog();
		EditText title = (EditText) dialog.findViewById(R.id.editTextTitle);
		assertEquals("Old", title.getText().toString());
		assertTrue(activity.annualCheck.isChecked());
		title.setText("New");
		dialog.findViewById(R.id.buttonSaveEvent).performClick();

		EventCal[] saved = events();
		// Saving an edit keeps the id, so the row is replaced and the count stays 1; the annual
		// flag survives the edit.
		assertEquals(1, saved.length);
		assertEquals("New", saved[0].getTitle());
		assertEquals("1", saved[0].getRepeat_type());
	}

	@Test
	public void cancelDeletesAnExistingEventOnly() {
		addEvent("2026-12-24", "Keep").findViewById(R.id.buttonSaveEvent).performClick();
		// Cancel on a new event stores nothing, so only "Keep" remains.
		addEvent("2026-12-25", "New").findViewById(R.id.buttonCancelEvent).performClick();
		assertEquals(1, events().length);

		bridge.setNote("label", "2026-12-24", events()[0].getId());
		// Cancel on an event opened by id deletes it, then reloads the page as a save does.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancelEvent).performClick();
		assertEquals(0, events().length);
		assertEquals("javascript:getEvent(1)", lastUrl());
	}

	SharedPreferences prefs() {
		// getPreferences is the activity's own preference file, where the tests expect IMGPATH,
		// START_DAY and the other keys.
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	/** The view at the path of child indexes below a window's content view. */
	static View contentChild(View window, int... path) {
		// Each index steps one level down through ViewGroup.getChildAt, so (0, 0) on a textPage
		// screen reaches the ScrollView and then its TextView; a path through a view that is not a
		// group throws ClassCastException.
		View view = window.findViewById(android.R.id.content);
		for (int i : path) {
			view = ((ViewGroup) view).getChildAt(i);
		}
		return view;
	}

	void grantStorage(int requestCode) {
		// The activity must have asked for storage with this request code: 1 for the camera, 2 for
		// a month photo.
		assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Granting in the shadow application and then calling back plays the user's answer, so
		// later permission checks also pass.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(requestCode, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
	}

	@Test
	public void iconPickerSetsTheTappedIcon() {
		Dialog event = addEvent("2026-12-24", "Party");
		event.findViewById(R.id.imageButtonIcon).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertEquals("Select an icon", ((TextView) picker.findViewById(R.id.textViewIcon)).getText().toString());
		RecyclerView grid = (RecyclerView) picker.findViewById(R.id.reciclerViewIcon);
		// Idling lets the RecyclerView lay out its cells, so findViewByPosition can find one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(35, grid.getAdapter().getItemCount());
		View fourth = grid.getLayoutManager().findViewByPosition(3);
		// The tap aims at the centre of the fourth cell, position 3, in the grid's own
		// coordinates.
		float x = fourth.getLeft() + fourth.getWidth() / 2f, y = fourth.getTop() + fourth.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// A DOWN then an UP 50 ms later at the same point is a single tap for a GestureDetector,
		// which reports it on the UP.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		assertFalse(picker.isShowing());
		ImageButton icon = (ImageButton) event.findViewById(R.id.imageButtonIcon);
		// The fourth icon is the smile: the button shows its drawable and the saved evtype is its
		// type, "smile".
		assertEquals(R.drawable.smile, shadowOf(icon.getDrawable()).getCreatedFromResId());
		event.findViewById(R.id.buttonSaveEvent).performClick();
		assertEquals("smile", events()[0].getEvtype());
	}

	@Test
	public void colourPickerRecoloursTheButton() {
		Dialog event = addEvent("2026-12-24", "Party");
		event.findViewById(R.id.imageButtonColor).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The first view two levels below the picker's content is clicked; the test expects it to
		// be the red swatch.
		contentChild(picker.getWindow().getDecorView(), 0, 0).performClick();
		assertFalse(picker.isShowing());
		GradientDrawable shape = (GradientDrawable) event.findViewById(R.id.imageButtonColor).getBackground();
		assertEquals(0xFFF44336, shape.getColor().getDefaultColor());
		event.findViewById(R.id.buttonSaveEvent).performClick();
		// The colour is stored in url_image as "#F44336", the same red as 0xFFF44336 without its
		// alpha byte.
		assertEquals("#F44336", events()[0].getUrl_image());
	}

	@Test
	public void monthViewReadsEachMonthsPhoto() throws Exception {
		// Month indexes run from 0, so 3 is April.
		bridge.setSelMonth(3);
		activity.updatePhoto("/pics/itacal_7.png");
		JSONObject april = new JSONObject(bridge.getLocation(3));
		assertEquals("/pics/itacal_7.png", april.getString("imgpath"));
		assertEquals("100", april.getString("height"));
		// firstday "0" is Sunday, the default start day; Monday is stored as "1".
		assertEquals("0", april.getString("firstday"));
		// A month with no photo of its own falls back to the IMGPATH preference.
		assertEquals(prefs().getString("IMGPATH", ""), new JSONObject(bridge.getLocation(4)).getString("imgpath"));
		bridge.setSelMonth(5);
		activity.updatePhoto("/pics/itacal_156.png");
		JSONObject june = new JSONObject(bridge.getLocation(5));
		// For this path the test expects June to read "default" rather than the path given, while
		// its height stays "100".
		assertEquals("default", june.getString("imgpath"));
		assertEquals("100", june.getString("height"));
	}

	@Test
	public void heightNeedsAPictureAndIsAtLeast20() throws Exception {
		// Before any photo is set, changing the height is refused with a toast.
		shadowOf(activity).clickMenuItem(R.id.action_changeheight);
		assertEquals("You must change the picture first", ShadowToast.getTextOfLatestToast());

		bridge.setSelMonth(2);
		activity.updatePhoto("/pics/itacal_8.png");
		// The page calls setHeight on its bridge thread, which has no looper.
		java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> bridge.setHeight()).get();
		// The prompt is shown through the main looper, so it appears only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(alert).getView()).setText("15");
		// 15 is below the floor of 20, so 20 goes to the page call, the IMGHEIGHT preference and
		// the month's height.
		alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("javascript:changeHeight('20')", lastUrl());
		assertEquals("20", prefs().getString("IMGHEIGHT", ""));
		assertEquals("20", new JSONObject(bridge.getLocation(2)).getString("height"));
	}

	@Test
	public void startDayDialogStoresTheChosenDay() {
		shadowOf(activity).clickMenuItem(R.id.action_changeday);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Sunday is preselected, matching the default firstday "0".
		assertTrue(((RadioButton) dialog.findViewById(R.id.radioSunday)).isChecked());
		dialog.findViewById(R.id.radioMonday).performClick();
		dialog.findViewById(R.id.btnSaveDay).performClick();
		// Monday is stored as "1" and sent to the page as setStartDay(1).
		assertEquals("1", prefs().getString("START_DAY", ""));
		assertEquals("javascript:setStartDay(1)", lastUrl());
	}

	@Test
	public void monthPhotoGoesThroughPermissionAndCropper() throws Exception {
		// setFile(3) picks a photo for April and first asks for storage with request code 2.
		bridge.setFile(3);
		grantStorage(2);
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Once granted, the activity starts CropImageActivity for a result; the cropper itself
		// asks for the image.
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		File picked = new File(activity.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		// A real 40 by 20 PNG gives the cropper an image it can decode.
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		Intent result = runCropper(crop, Uri.fromFile(picked));
		String path = prefs().getString("IMGPATH", "");
		// The cropped image is saved under ahcalendar/itacal_ on external storage, and its path is
		// stored as IMGPATH, sent to the page and kept for April.
		assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory() + "/ahcalendar/itacal_"));
		assertTrue(new File(path).exists());
		assertEquals("javascript:changePhoto('" + path + "')", lastUrl());
		assertEquals(path, new JSONObject(bridge.getLocation(3)).getString("imgpath"));

		shadowOf(activity).clickMenuItem(R.id.action_changepic);
		// A file that does not exist makes the crop fail, which the activity reports in a toast
		// starting "Cropping failed: ".
		runCropper(shadowOf(activity).getNextStartedActivityForResult().intent, Uri.fromFile(new File("/missing.png")));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed: "));
	}

	/** Runs the crop screen on the picked image, confirms, and hands its result to the activity. */
	Intent runCropper(Intent crop, Uri picked) {
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
		// The crop screen's title names the month, April for index 3.
		assertEquals("Cal - April", cropper.getTitle().toString());
		Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The picked file comes back to the cropper as a GET_CONTENT result.
		shadowOf(cropper).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
		// The first view two levels below the cropper's content is clicked to confirm the crop.
		contentChild(cropper.getWindow().getDecorView(), 0, 0).performClick();
		Intent result = shadowOf(cropper).getResultIntent();
		// Passing the crop intent back lets Robolectric match it to the request code it was
		// started with, so the activity gets the cropper's own result code and data.
		shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), result);
		return result;
	}

	@Test
	public void cameraPhotoIsUsedForTheMonth() {
		shadowOf(activity).clickMenuItem(R.id.action_camera);
		grantStorage(1);
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// EXTRA_OUTPUT is the content URI the activity made for the photo; its DATA column gives
		// the file path the page is expected to receive.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		android.database.Cursor stored = activity.getContentResolver().query(output, null, null, null, null);
		stored.moveToFirst();
		String path = stored.getString(stored.getColumnIndex(MediaStore.Images.Media.DATA));
		// The result carries no data, so the activity must use the output location it chose before
		// starting the camera.
		shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		assertEquals("javascript:changePhoto('" + path + "')", lastUrl());
	}

	@Test
	public void shareSavesScreenAndOpensChooser() {
		shadowOf(activity).clickMenuItem(R.id.action_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		// EXTRA_STREAM points at the screen's PNG in the ahcalendar folder; a length above 0 shows
		// it was written.
		File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "ahcalendar"), png.getParentFile());
		assertTrue(png.length() > 0);
	}

	@Test
	public void aboutShowsNameAndCredits() {
		shadowOf(activity).clickMenuItem(R.id.action_about);
		android.app.AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The about dialog's title is the app name and its credits mention the event icons.
		assertEquals("Photo Calendar", shadowOf(about).getTitle().toString());
		TextView credits = (TextView) about.findViewById(R.id.about_credits);
		assertTrue(credits.getText().toString().contains("Event icons"));
	}

	@Test
	public void licenceAndPrivacyScreensShowTheirText() {
		shadowOf(activity).clickMenuItem(R.id.action_icon_license);
		assertTrue(screenText(IconLicenseActivity.class).startsWith("Event icons"));
		shadowOf(activity).clickMenuItem(R.id.action_privacypolicy);
		assertTrue(screenText(PrivacyPolicyActivity.class).startsWith("Privacy policy of Photo Calendar"));
	}

	String screenText(Class<? extends android.app.Activity> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		android.app.Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
		// textPage puts a TextView inside a ScrollView, so the path (0, 0) reaches the text.
		return ((TextView) contentChild(shown.getWindow().getDecorView(), 0, 0)).getText().toString();
	}

	@Test
	public void otherAppScreenListsTheSoccerApp() {
		shadowOf(activity).clickMenuItem(R.id.action_soccer);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MyOtherAppActivity screen = Robolectric.buildActivity(MyOtherAppActivity.class, intent).setup().get();
		// setContentView(list) makes the ListView the first child of the content view.
		ListView list = (ListView) contentChild(screen.getWindow().getDecorView(), 0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Soccer Scores", ((TextView) row.findViewById(R.id.itemname)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.itemdesc)).getText().length() > 0);
		assertEquals(R.drawable.soccer, shadowOf(((android.widget.ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		// The test expects the market: search, not the web address, to be started.
		list.performItemClick(row, 0, 0);
		assertEquals("market://search?q=Soccer%20Scores", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void firstBackOpensExitDialogWithRate() {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first back press records ISFIRSTUSE as "1" and shows the exit dialog.
		assertEquals("1", prefs().getString("ISFIRSTUSE", ""));
		dialog.findViewById(R.id.btnDialogRate).performClick();
		assertEquals("market://details?id=com.zennozo.thail.calendar", shadowOf(activity).getNextStartedActivity().getDataString());
		// Rating opens the store page for this package and records ISRATE as "1".
		assertEquals("1", prefs().getString("ISRATE", ""));
		activity.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		// The second back shows the exit dialog that contains textViewRate.
		assertNotNull(dialog.findViewById(R.id.textViewRate));
		dialog.findViewById(R.id.btnDialogNo).performClick();
		activity.onBackPressed();
		// Pressing back once more after No finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogExitFinishes() {
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void afterFirstExitAttemptSaveGoesThroughInterstitial() {
		// commit writes synchronously, so the activity reads ISFIRSTUSE as "1" on the next save.
		prefs().edit().putString("ISFIRSTUSE", "1").commit();
		addEvent("2026-12-24", "After ad").findViewById(R.id.buttonSaveEvent).performClick();
		assertEquals("After ad", events()[0].getTitle());
		// adClosed being true shows the interstitial was shown and closed during the save, and the
		// event was still stored.
		assertTrue(activity.adClosed);
	}

	@Test
	public void afterFirstExitAttemptBackShowsInterstitialThenExitDialog() {
		prefs().edit().putString("ISFIRSTUSE", "1").commit();
		activity.onBackPressed();
		// With ISFIRSTUSE set, back first runs the interstitial and then shows the exit dialog
		// with textViewRate.
		assertTrue(activity.adClosed);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(R.id.textViewRate));
		dialog.findViewById(R.id.btnDialogYes).performClick();
		assertTrue(activity.isFinishing());
	}
}
