/*
 * Runs a photo calendar as a local HTML page in a WebView and serves it through a JavaScript
 * bridge registered as "locater". The page asks the bridge for each month's picture, height and
 * first weekday as JSON and for the event list, and asks it to open the event editor or the photo
 * picker. Native dialogs and photo results write to SQLite and SharedPreferences, then call page
 * functions such as getEvent(1), changePhoto or changeHeight so the page redraws. Fields such as
 * selectedMonth, editingEventId, dueDate, iconIndex, colorHex and the event-dialog widgets carry
 * state between the bridge, the dialogs and the activity callbacks. Interstitial ads can delay an
 * exit or a save until the ad is closed.
 */
package com.zennozo.thail.calendar;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import color.picker.ui.ColorPickerDialog;

public class MainActivity extends AppCompatActivity {

	WebView webView;
	/**
	 * The event being edited. setNote loads it for an existing id, and saveEvent replaces it with
	 * a new EventCal when editingEventId is "0".
	 */
	EventCal currentEvent;
	/**
	 * These widget fields point into the most recent dialog built by showEventDialog. They stay
	 * null until that dialog exists, so setIcon, applyColor and saveEvent must run after it.
	 */
	CheckBox annualCheck;
	CheckBox notifCheck;
	ImageButton iconButton;
	ImageButton colorButton;
	EditText titleEdit;

	private GridLayoutManager lLayout;
	/**
	 * "0" marks a new event. Any other value is the database id of the event open in the dialog,
	 * and the dialog's cancel button then deletes that event.
	 */
	String editingEventId;
	/**
	 * Set once the first interstitial closes. After that, showInterstitial does nothing and
	 * showExitDialog skips the rate dialog.
	 */
	boolean adClosed;
	/**
	 * These two flags pick the action onAdClosed resumes. exitAfterAd is checked first, so an exit
	 * wins if both are set.
	 */
	boolean exitAfterAd;
	boolean eventAfterAd;
	/**
	 * Becomes "1" once showExitDialog has stored ISFIRSTUSE. Interstitials are only offered when
	 * it is "1", so a fresh install sees no interstitial on its first back press or save.
	 */
	public String firstUse;

	/**
	 * Media store entry created by launchCamera. The camera writes the photo there, and
	 * onActivityResult reads its file path back.
	 */
	Uri photoUri;
	/**
	 * Event colour as "#RRGGBB". It is saved in the event's url_image field and shown on
	 * colorButton by applyColor.
	 */
	String colorHex;

	/**
	 * Static and shared by all instances. loadIcons fills it, and a position in this list is what
	 * iconIndex, setIcon and the icon grid use.
	 */
	public static ArrayList<EventIcon> iconList = new ArrayList<EventIcon>();
	/**
	 * "0" means Sunday and "1" means Monday. loadPreferences overwrites this initial value with
	 * the stored one, whose default is "0".
	 */
	public String startDay = "1";
	public String isRate = "0";
	final Context context;
	/**
	 * Month chosen on the page. It is used both as the SMONTH key of the imagecal table and as an
	 * index into monthNames, so it must be a valid array index when startCrop runs.
	 */
	public int selectedMonth = 1;

	/**
	 * "default" means the current month has no custom picture. getLocation and updatePhoto set it,
	 * and showHeightDialog checks it.
	 */
	public String imagePath = "default";
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

	/**
	 * Request code for the camera. It is distinct from codes 0 and 1, which onActivityResult
	 * handles as other picture sources.
	 */
	private static final int CAMERA_REQUEST = 5;

	/**
	 * The crop result is checked after the RESULT_OK switch, so a cropping error can still be
	 * reported.
	 */
	private static final int CROP_REQUEST = CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE;
	/**
	 * Opened in onCreate and closed in onDestroy. Every database call in this class goes through
	 * this one connection.
	 */
	private SQLiteDatabase database = null;
	private Cursor cursor = null;

	private CalendarDatabase dbHelper = null;
	ArrayList<EventCal> events = new ArrayList<EventCal>();
	/**
	 * Due date the page passes to setNote. saveEvent copies it into the event.
	 */
	public String dueDate = "";
	/**
	 * Loaded from preferences by loadPreferences, then replaced by the month's imagecal row when
	 * getLocation finds one.
	 */
	String cachedImagePath = "";
	String imageHeight = "";
	private InterstitialAd interstitialAd;
	AdRequest adRequest;
	/**
	 * Default icon position. With the order in loadIcons, position 2 is the birthday icon.
	 */
	private int iconIndex = 2;
	AdView adView;
	/**
	 * Filled in onCreate from a string array and indexed by selectedMonth in startCrop.
	 */
	private String[] monthNames;
	/**
	 * Sets starting state. context is the activity itself, so dialogs built with it attach to this
	 * activity's window.
	 */
	public MainActivity() {
		super();
		editingEventId = "0";
		adClosed = false;
		exitAfterAd = false;
		eventAfterAd = false;
		firstUse = "0";
		colorHex = "";
		context = this;
	}



	/**
	 * Parses colorHex, for example "#FF0000", and tints the GradientDrawable background of
	 * colorButton. A parse failure (such as an empty string) or a missing button is caught and
	 * ignored, so the button keeps its previous colour.
	 */
	private void applyColor() {
	     try {
			int color = Color.parseColor(colorHex);
			 GradientDrawable shape =  (GradientDrawable)colorButton.getBackground();
			 shape.setColor(color);
		} catch (Exception e) {
		}
	       
	}

	/**
	 * Must run after setContentView so the support action bar exists. On Lollipop and later it
	 * colours the status bar and writes a white HTML title; on older versions it only colours the
	 * action bar.
	 */
	private void setupStatusBar() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.FireBrick));
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryTop)));
			String htmlTitle = "<font color='#ffffff'>"+ getResources().getString(R.string.app_name) +" </font>";
			getSupportActionBar().setTitle(Html.fromHtml(htmlTitle));
		}else{
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.FireBrick)));
		}
	}

	/**
	 * Shown by onAdClosed when the interstitial was opened from the back button. "Yes" finishes
	 * the activity and "No" only closes the dialog.
	 */
	private void showRateExitDialog() {
		final Dialog dialog = new Dialog(MainActivity.this,
				R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogexitnorate);


		Button yes = (Button) dialog.findViewById(R.id.btnDialogYes);
		Button no = (Button) dialog.findViewById(R.id.btnDialogNo);


		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				finish();

			}
		});



		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});



		dialog.show();
	}


	/**
	 * Sends the app name to the privacy screen under the "appname" extra.
	 */
	private void openPrivacyPolicy(){
		String appName = getResources().getString(R.string.app_name);
		Intent intent1 = new Intent(this, PrivacyPolicyActivity.class);
		intent1.putExtra("appname", appName);
		startActivity(intent1);
	}

	/**
	 * Stores ISFIRSTUSE before anything else, so later back presses and saves can offer an
	 * interstitial. The three-button dialog appears only while the user has not rated and no ad
	 * has been closed; otherwise the activity finishes at once.
	 */
	private void showExitDialog() {


		savePreference("ISFIRSTUSE", "1");

		if (isRate.equals("0") && !adClosed) {
			final Dialog dialog = new Dialog(MainActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialogexit);

			Button yes = (Button) dialog.findViewById(R.id.btnDialogYes);
			Button no = (Button) dialog.findViewById(R.id.btnDialogNo);
			Button rate = (Button) dialog.findViewById(R.id.btnDialogRate);

			yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					finish();

				}
			});



			no.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});



			rate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();

					// Tries the store app's market: scheme first and falls back to the web page
					// when no app handles it. ISRATE is then stored so later exits skip this
					// dialog.
					String appname = getPackageName();

					try {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("market://details?id=" + appname));
						startActivity(i);
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ appname)));
					}

					savePreference("ISRATE", "1");


				}
			});

			dialog.show();
		}
		else{
			finish();
		}
	}

	/**
	 * Inserts an empty media store row titled img_<millis>.jpg and passes its uri as EXTRA_OUTPUT,
	 * so the camera writes the full image there instead of returning a thumbnail.
	 */
	private void launchCamera() {
		String filename = "img_" + System.currentTimeMillis() +".jpg";

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, filename);
		photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, CAMERA_REQUEST);
	}





	/**
	 * Snapshots the root view of v, which is the whole window rather than v alone. The cache is
	 * copied into a new bitmap before the cache is turned off again.
	 */
	public static Bitmap captureView(View v) {
		View rootView = v.getRootView();
		rootView.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(rootView.getDrawingCache());
		rootView.setDrawingCacheEnabled(false);
		return bmp;
	}

	/**
	 * First reads the DATA column for the uri. If that is null, it takes the first column of a
	 * full query, keeps the text after the last ':' (for example "image:42" becomes "42"), and
	 * looks that id up in the external images table. Any exception along the way falls back to the
	 * uri's own path.
	 */
	private String resolveImagePath(Uri selectedImageUri) {
		String selectedImagePath;
		try {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImageUri,
					filePathColumn, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();

			selectedImagePath = cursor.getString(columnIndex);
			cursor.close();

			if (selectedImagePath == null) {
				// look the image up again by its id in the media store
				cursor = getContentResolver().query(selectedImageUri, null,
						null, null, null);

				cursor.moveToFirst();
				String photoId = cursor.getString(0);
				photoId = photoId.substring(photoId.lastIndexOf(":") + 1);
				cursor.close();

				cursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						null,
						MediaStore.Images.Media._ID + " = ? ",
						new String[] { photoId }, null);
				cursor.moveToFirst();
				selectedImagePath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));

				cursor.close();
			}

		} catch (Exception e) {
			selectedImagePath = selectedImageUri.getPath();
		}
		return selectedImagePath;
	}



	private void shareImage(File filepath) {
		String appname = getPackageName();

		Uri uri = Uri.fromFile(filepath);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);

		intent.setType("image/*");

		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.calendarwithfoto));

		intent.putExtra(
				Intent.EXTRA_TEXT,
				"Do you want a calendar with your photo ?\nhttp://play.google.com/store/apps/details?id="
						+ appname);

		intent.putExtra(Intent.EXTRA_STREAM, uri);
		try {
			this.startActivity(Intent.createChooser(intent, "Share Calendar"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT)
					.show();
		}
	}



	/**
	 * Uses this activity's private preferences, which loadPreferences reads back. commit writes
	 * before returning, so an immediate loadPreferences sees the new value.
	 */
	private void savePreference(String key, String value) {

		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key,value);
		editor.commit();
	}



	/**
	 * Creates the ahcalendar folder on external storage if needed, writes the bitmap as PNG
	 * whatever name the caller gives, and shares it. On any exception the stack trace is printed
	 * and nothing is shared.
	 */
	public void saveBitmap(Bitmap bitmap, String fileName) {
		String saveDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/ahcalendar";
		
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(saveDir, fileName);

		try {

			FileOutputStream fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
			fOut.flush();
			fOut.close();
			shareImage(file);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	   @Override
	    public void onRequestPermissionsResult(
	            int requestCode,
	            String[] permissions,
	            int[] grantResults) {

	        // Code 1 comes from the camera menu item and code 2 from requestPickPhoto. A denied or
	        // empty result, which happens when the request is cancelled, does nothing.
	        switch (requestCode) {
	            case 1: {

	                if (grantResults.length > 0
	                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

	                	launchCamera();

	                }

	                return;
	            }
	            case 2: {

	                if (grantResults.length > 0
	                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

	                	startCrop();

	                }

	                return;
	            }
	        }
	    }

	/**
	 * Needs iconButton from showEventDialog and an index inside iconList (0 to 34 with the list
	 * built by loadIcons).
	 */
	public void setIcon(int iconIndex) {
		this.iconIndex = iconIndex;
		iconButton.setImageResource(iconList.get(iconIndex).getIconRes());
		
	}



	@Override
	public void finish() {
		super.finish();
	}
	/**
	 * Linear search by type. An unknown type gives "task".
	 */
	public static String getIconLabel(String evtyp) {
		for (EventIcon et : iconList) {
			   if (et.getType().equals(evtyp)) {
				   return et.getLabel();
			   }
			}
		return "task";
	}

	/**
	 * Returns the list position of the first icon with this type, for example "birthday" gives 2.
	 * An unknown type gives 0, the first icon.
	 */
	private int getIconIndex(String evtyp) {
		int index = 0;
		for (EventIcon et : iconList) {
			if (et.getType().equals(evtyp)) {
				return index;
			}
			index++;
		}
		return 0;
	}

	/**
	 * Deletes the row, then posts the page call to the WebView so the page reloads its events
	 * after the deletion.
	 */
	public void deleteEvent(String noteid) {
		dbHelper.deleteEvent(database, noteid);
		webView.post(new Runnable() {
			public void run() {
				webView.loadUrl("javascript:getEvent(1)");
				
			}
	    });
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		// Preferences are loaded first, so firstUse, startDay and the image values are set before
		// the page or dialogs read them.
		loadPreferences();
		Bundle extras = getIntent().getExtras();

		// initEventTypes runs before accentColor is read, so colorHex starts from that scheduler
		// value. The daily alarm is only scheduled when the launching intent carries no extras.
		ReminderScheduler.initEventTypes();
		colorHex = ReminderScheduler.accentColor;
		if(extras ==null)
		ReminderScheduler.scheduleDailyAlarm(context);

		monthNames = getResources().getStringArray(R.array.monthNames_array);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		// The database must be open before the page loads, because the page's bridge calls query
		// it.
		dbHelper = new CalendarDatabase(context);
		database = dbHelper.getWritableDatabase();
		setContentView(R.layout.main);
		setupStatusBar();
		webView = (WebView) findViewById(R.id.webkit);
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);

		// Registered before loadUrl so the page's scripts can reach the bridge as "locater" while
		// the page loads.
		webView.addJavascriptInterface(new CalendarBridge(context), "locater");

		// Replaces JavaScript alerts with a native dialog that cannot be cancelled. Returning true
		// tells the WebView the alert is handled, and the script resumes only when OK calls
		// result.confirm.
		webView.setWebChromeClient(new WebChromeClient() {
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		     {
		         new AlertDialog.Builder(context)
		             .setTitle("SG Calendar")
		             .setMessage(message)
		             .setPositiveButton(android.R.string.ok,
		                new DialogInterface.OnClickListener() 
		                {
		                     public void onClick(DialogInterface dialog, int which) 
		                     {
		                          result.confirm();
		                     }
		                })
		             .setCancelable(false)
		             .create()
		             .show();

		          return true;
		    };
		});
		// Fills iconList before the page loads, so the event data the page requests can be matched
		// against icons.
		setupIcons();
		// Picks the page by screen height in dp: 650 dp or more loads the tall layout.
		if(isTallScreen())
			webView.loadUrl("file:///android_asset/us/inlineb.htm");
		else
			webView.loadUrl("file:///android_asset/us/inline2.htm");
		 // Loads the banner, then the interstitial, with the listed devices marked as test devices
		 // in each request.
		 adView = (AdView) this.findViewById(R.id.adView);
			adRequest = new AdRequest.Builder().addTestDevice("50AF0294A45C7409FA9314F77DD055D9").addTestDevice("EA5F8414FF9A5415D3861CA627595307")
					.addTestDevice("9447C92266E397AC47127859BD868B39").addTestDevice("C56149FAA2B164119A26A82B27476936")
					.addTestDevice("C02D23B9ADA50746C1A7AAD18B78667F").build();
			adView.loadAd(adRequest);

			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("EA5F8414FF9A5415D3861CA627595307").addTestDevice("50AF0294A45C7409FA9314F77DD055D9")
					.addTestDevice("9447C92266E397AC47127859BD868B39").addTestDevice("C56149FAA2B164119A26A82B27476936")
					.addTestDevice("C02D23B9ADA50746C1A7AAD18B78667F").build();
			interstitialAd.loadAd(adRequest2);
			
			interstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	            }

	            @Override
	            public void onAdClosed() {
					// Setting adClosed makes later showInterstitial calls do nothing, so the
					// deferred exit or save below runs only once per ad.
					adClosed = true;

					if (exitAfterAd)
						showRateExitDialog();
					else if (eventAfterAd)
						saveEvent();
	            }
	        });
	}

	public class CalendarBridge {

		CalendarBridge(Context c) {
		}

		@JavascriptInterface
		public void setSelMonth(int s) {
			selectedMonth = s;
		
		}

		@JavascriptInterface
		public void setFile(int i) {
			selectedMonth = i;
			requestPickPhoto();
		
		}

		@JavascriptInterface
		public void setNote(final String date, final String duedate) {
			dueDate = duedate;
			editingEventId = "0";
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showEventDialog(date);
					if(colorHex.equalsIgnoreCase(""))
						colorHex = ReminderScheduler.accentColor;
		
					
					setIcon(2);
					applyColor();
				}
			});

		}

		@JavascriptInterface
		public void setNote(final String date, final String duedate, final String noteid) {
			dueDate = duedate;
			editingEventId = noteid;
			
			// The page may pass the text "undefined" for a missing id; it is treated the same as
			// "0", a new event.
			if(editingEventId.equals("0") || editingEventId.equals("undefined") )
			{
				editingEventId = "0";
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showEventDialog(date);
					}
				});
			}else{
				// The event is read on the bridge thread before the UI Runnable runs, and the
				// Runnable then reads it through the currentEvent field.
				currentEvent = dbHelper.getEvent(database, noteid);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showEventDialog(date);
					
						// The regex \\ matches one backslash, so every backslash is removed; for
						// example Tom\'s becomes Tom's.
						titleEdit.setText(currentEvent.getTitle().replaceAll("\\\\", ""));

						iconIndex = getIconIndex(currentEvent.getEvtype());
						setIcon(iconIndex);

						// The colour is stored in the event's url_image field; an empty value
						// falls back to the accent colour.
						colorHex = currentEvent.getUrl_image();

						if(colorHex.equalsIgnoreCase(""))
							colorHex = ReminderScheduler.accentColor;

						applyColor();

						// "1" in repeat_type and notif maps to a checked box, matching the "1"/"0"
						// values that saveEvent writes.
						if(currentEvent.getRepeat_type().equals("1") )
						{
							annualCheck.setChecked(true);
						}
						else{
							annualCheck.setChecked(false);
						}
						if(currentEvent.getNotif().equals("1") )
						{
							notifCheck.setChecked(true);
						}
						else{
							notifCheck.setChecked(false);
						}
					}
				});
			}
			
		}

		@JavascriptInterface
		public String getLocation(int i) throws JSONException {
			selectedMonth = i;
			loadPreferences();

			cursor = database.rawQuery("SELECT _ID, IMAGEPATH, HEIGHT FROM imagecal where SMONTH=" + selectedMonth , null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					cachedImagePath = cursor.getString(1);
					imageHeight = cursor.getString(2);
				
					break;
				}
			}
		
			// paths with the itacal_156 prefix fall back to the default picture
			if(cachedImagePath.contains("itacal_156"))
			{
				cachedImagePath = "default";
				imageHeight = "100";
			}
		

			cursor.close();

			JSONObject obj = new JSONObject();
			// Copying the result into imagePath lets showHeightDialog tell whether the shown month
			// has a custom picture.
			imagePath =	cachedImagePath;
				obj.put("imgpath", imagePath);
				obj.put("height", imageHeight);
				obj.put("firstday", startDay);

			return obj.toString();
		}

		@JavascriptInterface
		public String getEvent() {
			events = dbHelper.getEvents(database, ">0");
			return new Gson().toJson(events);
		}
		@JavascriptInterface
		public void setHeight() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showHeightDialog();
				}
			});
		
		}
	
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// cursor stays null until the page's first month query.
			if (cursor != null)
				cursor.close();
			database.close();
		} catch (Exception ex) {
		}
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		int itemId = item.getItemId();

		if (itemId == R.id.action_camera) {
			// Without storage permission the request uses code 1, and onRequestPermissionsResult
			// calls launchCamera if it is granted.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {

				 ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						1);

			} else {
				launchCamera();

			}
		}
		else if (itemId == R.id.action_changeday) {
			showStartDayDialog();
		}
		else if (itemId == R.id.action_changepic) {
			requestPickPhoto();
		}
		else if (itemId == R.id.action_changeheight) {
			showHeightDialog();
		}
		else if (itemId == R.id.action_share) {
			try {
				adView.destroy();
				// Captures the window that holds the WebView and saves it under a timestamped
				// name. saveBitmap then opens the share chooser.
				View cView = getWindow().getDecorView().findViewById(R.id.webkit);
				Bitmap bmp = captureView(cView);
						saveBitmap(bmp, "myphotocalendar_" + System.currentTimeMillis()
								+ ".jpg");
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getBaseContext(),
						"You Can't the Calendar at this time", Toast.LENGTH_SHORT)
						.show();
			}
		}

		else if (itemId == R.id.action_about) {
			showAbout();
		}
		else if (itemId == R.id.action_icon_license) {
			Intent i = new Intent(this, IconLicenseActivity.class);
			startActivity(i);
		}
		else if (itemId == R.id.action_privacypolicy) {
			openPrivacyPolicy();
		}
		else if (itemId == R.id.action_soccer) {
			Intent i = new Intent(this, MyOtherAppActivity.class);
			startActivity(i);
		}

		return true;
	}

	/**
	 * Needs a custom picture. Input is numeric and at most 3 digits, so 0 to 999, and values under
	 * 20 are raised to 20 ("5" becomes "20"). Empty input is ignored. The height goes to
	 * preferences, to the month's imagecal row and to the page through changeHeight.
	 */
	public void showHeightDialog() {
		if (imagePath.equals("default")) {
			Toast.makeText(getApplicationContext(),
					"You must change the picture first", Toast.LENGTH_SHORT)
					.show();
		} else {

			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] FilterArray = new InputFilter[1];
			input.setText(imageHeight);
			FilterArray[0] = new InputFilter.LengthFilter(3);
			input.setFilters(FilterArray);
			
			AlertDialog alert = new AlertDialog.Builder(this)
					.setTitle("Set Height")
					.setMessage("Height")
					.setView(input)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									String value = input.getText().toString();
									if (!value.equals("")
											&& !value.equals(null)) {
										int h_height = Integer.parseInt(value);
										if (h_height < 20) {
											value = "20";
										}

										imageHeight = value;

										savePreference("IMGHEIGHT", imageHeight);

										ContentValues values = new ContentValues();
										values.put("height", value);
										database.update("imagecal",
												values, "SMONTH=" + selectedMonth,
												null);

										webView.loadUrl("javascript:changeHeight('"
												+ value + "')");


									}

								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).show();
		}
	}

	/**
	 * Reads the widgets of the last event dialog, which may already be dismissed, and writes
	 * currentEvent. The page is refreshed only when dbHelper.saveEvent returns a positive code.
	 */
	public void saveEvent() {

		String eventType = iconList.get(iconIndex).getType();
		String title = titleEdit.getText().toString();
	
		String annual = annualCheck.isChecked() ? "1" : "0";
		String notif = notifCheck.isChecked() ? "1" : "0";

		// A new event gets its id from dbHelper.getLastId on tbl_event. An existing event keeps
		// the id loaded by setNote.
		if (editingEventId.equals("0")) {
			currentEvent = new EventCal();
			int last = dbHelper.getLastId(database, "tbl_event");
			String id = last + "";

			currentEvent.setId(id);
		}
		

		currentEvent.setTitle(title);

		currentEvent.setEvtype(eventType);
		currentEvent.setRepeat_type(annual);
		currentEvent.setNotif(notif);
		currentEvent.setDuedate(dueDate);
		currentEvent.setUrl_image(colorHex);

		
		long code = dbHelper.saveEvent(database, currentEvent);
		if (code > 0) {
			webView.post(new Runnable() {
				public void run() {
					webView.loadUrl("javascript:getEvent(1)");
					
				}
		    });
			
		}

	}

	/**
	 * Builds a new dialog each call and rebinds the widget fields to it. Callers set the icon,
	 * colour and checkboxes after this returns. loadPreferences refreshes firstUse before the save
	 * button checks it.
	 */
	public void showEventDialog(String date) {
		final Dialog dialog = new Dialog(context);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_event);

		final TextView dt = (TextView) dialog.findViewById(R.id.textViewDate);
		dt.setText(date);
		
		loadPreferences();
		
		
		iconButton = (ImageButton) dialog.findViewById(R.id.imageButtonIcon);

		titleEdit = (EditText) dialog.findViewById(R.id.editTextTitle);
		annualCheck = (CheckBox) dialog.findViewById(R.id.checkBoxAnnual);

		notifCheck = (CheckBox) dialog.findViewById(R.id.checkBoxNotif);

		colorButton = (ImageButton) dialog.findViewById(R.id.imageButtonColor);
		
	
		ImageButton yes = (ImageButton) dialog.findViewById(R.id.buttonSaveEvent);
		ImageButton no = (ImageButton) dialog.findViewById(R.id.buttonCancelEvent);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty title returns before dismiss, so the dialog stays open for correction.
				if (titleEdit.getText().toString().equals("")) {

					Toast.makeText(getBaseContext(), "Please Fill Note !",
							Toast.LENGTH_SHORT).show();
					return;

				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// When an interstitial is ready and the user has already passed the
							// first exit, the ad is shown and saving waits for onAdClosed.
							// Otherwise the save runs at once.
							if (interstitialAd.isLoaded() && firstUse.equals("1")) {
								eventAfterAd = true;
								showInterstitial();
							} else
								saveEvent();
						}
					});


				}
				 
				dialog.dismiss();
			}
		});
		
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For an existing event the cancel button also deletes it; for a new event it only
				// closes the dialog.
				if(!editingEventId.equals("0")){
					deleteEvent(editingEventId);
				}
				dialog.dismiss();
			}
		});
		
		iconButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showIconPicker();
			}
		});
		
		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showColorPicker();
			}
		});
		dialog.show();
	}




	/**
	 * Updates the imagecal row for selectedMonth and inserts one if none was updated, so each
	 * month keeps one picture row. The width is always stored as "200". The page then gets the
	 * path inside single quotes through changePhoto.
	 */
	public void updatePhoto(String path) {
		imagePath = path;
		savePreference("IMGPATH", imagePath);
		savePreference("IMGHEIGHT", imageHeight);
		ContentValues values = new ContentValues();
		values.put("imagepath", imagePath);
		values.put("smonth", selectedMonth);
		values.put("height", imageHeight);
		values.put("width", "200");

		try {
			int updated = database.update("imagecal", values, "SMONTH="
					+ selectedMonth, null);
			if (updated == 0)
			{
				database.insert("imagecal", "smonth", values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		webView.loadUrl("javascript:changePhoto('" + imagePath + "')");

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent contentData) {
		// Request code 1 expects a "return_value1" extra holding a path. Request code 0 resolves a
		// picked uri through resolveImagePath.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			// launchCamera passes CAMERA_REQUEST to startActivityForResult. The picture was
			// written to photoUri, so its file path is read back from the media store rather than
			// from the returned intent.
			case CAMERA_REQUEST:
				try {
					String[] imageUri = { MediaStore.Images.Media.DATA };


					Cursor imgCursor = getContentResolver().query(photoUri,
							imageUri, null, null, null);
					int columnIndex = imgCursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					imgCursor.moveToFirst();

					// convert Uri image to String path
					String selectedImagePath = imgCursor.getString(columnIndex);
					imgCursor.close();

					  updatePhoto(selectedImagePath);
				} catch (Exception e) {
					 e.printStackTrace();
				}

				break;
			case 1:

				if (contentData.hasExtra("return_value1")) {
					Bundle extras2 = contentData.getExtras();
					String returnValue = extras2.getString("return_value1");
					updatePhoto(returnValue);
				}
				break;
			case 0:
				if (resultCode == RESULT_OK) {
					updatePhoto(resolveImagePath(contentData.getData()));
				}
				break;

			default:
				break;
			}
		}
		// Checked outside the RESULT_OK block so that a crop error, reported with its own result
		// code, can still show a toast.
		if (requestCode == CROP_REQUEST) {
			CropImageView.CropResult result = CropImage.getActivityResult(contentData);
			if (resultCode == RESULT_OK) {
				saveCroppedImage(result.getUri());

			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Reloads preferences so firstUse reflects the ISFIRSTUSE value showExitDialog may have
		// stored on an earlier back press.
		loadPreferences();
		if (interstitialAd.isLoaded() && firstUse.equals("1")) {
			exitAfterAd = true;
			showInterstitial();
		} else {
			showExitDialog();
		}
	}
	

	/**
	 * Converts pixels to dp. For example, 1920 px at density 3.0 is 640 dp, which gives false, and
	 * 2280 px at 2.75 is about 829 dp, which gives true.
	 */
	private boolean isTallScreen() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float screenHeight = dm.heightPixels / dm.density;
		if(screenHeight < 650)
			return false;
		return true;
	}



	/**
	 * Does nothing once an ad has been closed. Otherwise it shows the interstitial on the UI
	 * thread if it is loaded.
	 */
	public void showInterstitial() {
		if (!adClosed) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (interstitialAd.isLoaded()) {

						interstitialAd.show();
					}}});}
	
			
	}

	protected void showAbout() {
		// Inflate the about message contents
		View messageView = getLayoutInflater().inflate(R.layout.about, null,
				false);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setTitle(R.string.app_name);

		builder.setView(messageView);
		builder.create();
		builder.show();
	}
	
	/**
	 * Reinitialises the event types, then rebuilds iconList before an adapter is built over it.
	 */
	private void setupIcons() {
		ReminderScheduler.initEventTypes();

		loadIcons();
		Resources res = getResources(); 

		IconSpinnerAdapter adapter = new IconSpinnerAdapter(context, R.layout.spinner_rows, iconList, res);

	}
	
	
	/**
	 * Clears the list first, so repeated calls do not add duplicates. The order fixes each icon's
	 * position, 0 to 34 across 35 entries, which iconIndex and getIconIndex rely on.
	 */
	public static void loadIcons() {

		
		iconList.clear();
		iconList.add(new EventIcon("1", "Love", R.drawable.love, "love"));
		iconList.add(new EventIcon("2", "Idea", R.drawable.idea, "idea"));
		iconList.add(new EventIcon("3", "Birthday", R.drawable.birthday, "birthday"));
		iconList.add(new EventIcon("4", "Smile", R.drawable.smile, "smile"));
		iconList.add(new EventIcon("5", "Sad", R.drawable.sad, "sad"));
		iconList.add(new EventIcon("6", "Shopping", R.drawable.shopping, "shopping"));
		iconList.add(new EventIcon("7", "Plane", R.drawable.plane, "plane"));
		iconList.add(new EventIcon("8", "Graduation", R.drawable.college, "college"));
		iconList.add(new EventIcon("9", "Task", R.drawable.task, "task"));
		iconList.add(new EventIcon("10", "Money", R.drawable.dollar, "money"));
		iconList.add(new EventIcon("11", "Reward", R.drawable.reward, "reward"));
		iconList.add(new EventIcon("12", "Celebration", R.drawable.celebration, "celebration"));

		iconList.add(new EventIcon("13", "car", R.drawable.car, "car"));
		iconList.add(new EventIcon("14", "bus", R.drawable.bus, "bus"));
		iconList.add(new EventIcon("15", "train", R.drawable.train, "train"));
		iconList.add(new EventIcon("16", "boat", R.drawable.boat, "boat"));
		iconList.add(new EventIcon("17", "pill", R.drawable.pill, "pill"));
		iconList.add(new EventIcon("18", "doctor", R.drawable.doctor, "doctor"));
		iconList.add(new EventIcon("19", "soccer", R.drawable.soccer, "soccer"));
		iconList.add(new EventIcon("20", "basketball", R.drawable.basket, "basket"));
		iconList.add(new EventIcon("21", "ring", R.drawable.ring, "ring"));
		iconList.add(new EventIcon("22", "race", R.drawable.race, "race"));
		iconList.add(new EventIcon("23", "email", R.drawable.email, "email"));
		iconList.add(new EventIcon("24", "movie", R.drawable.movie, "movie"));
		iconList.add(new EventIcon("25", "deal", R.drawable.deal, "deal"));
		iconList.add(new EventIcon("26", "dinner", R.drawable.dinner, "dinner"));
		iconList.add(new EventIcon("27", "hospital", R.drawable.hospital, "hospital"));
		iconList.add(new EventIcon("28", "golf", R.drawable.golf, "golf"));

		iconList.add(new EventIcon("29", "mic", R.drawable.mic, "mic"));
		iconList.add(new EventIcon("30", "running", R.drawable.running, "running"));
		iconList.add(new EventIcon("31", "beauty", R.drawable.beauty, "beauty"));
		iconList.add(new EventIcon("32", "swimmer", R.drawable.swimmer, "swimmer"));
		iconList.add(new EventIcon("33", "bycicle", R.drawable.bycicle, "bycicle"));
		iconList.add(new EventIcon("34", "fishing", R.drawable.fishing, "fishing"));
		iconList.add(new EventIcon("35", "camera", R.drawable.camera, "camera"));
}



/**
 * Shows iconList in a grid of 5 columns, with the current iconIndex passed to the adapter. A tap
 * closes the picker and calls setIcon with the tapped position, which lines up with iconList.
 */
public void showIconPicker() {
		final Dialog dialog = new Dialog(context);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(R.layout.dialog_icon);
		
		final TextView dt = (TextView) dialog.findViewById(R.id.textViewIcon);
		dt.setText(getResources().getString(R.string.select_icon));
		
		lLayout = new GridLayoutManager(context, 5);

		RecyclerView rView= (RecyclerView) dialog.findViewById(R.id.reciclerViewIcon);
		rView.setHasFixedSize(true);
		rView.setLayoutManager(lLayout);
		
		IconGridAdapter rcAdapter = new IconGridAdapter(context, iconList, iconIndex);
		rView.setAdapter(rcAdapter);
		
		rView.addOnItemTouchListener(new RecyclerItemClickListener(context, rView , new RecyclerItemClickListener.OnItemClickListener() {
		    @Override public void onItemClick(View view, int position) {
		    	dialog.dismiss();
		    	setIcon(position);
		    }

			@Override
			public void onLongItemClick(View view, int position) {
			}})
		  );

		dialog.show();
	}

public void showStartDayDialog() {
	final Dialog dialog = new Dialog(context);
	dialog.getWindow();
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	dialog.setContentView(R.layout.dialogday);
	
	loadPreferences();

	final TextView dt = (TextView) dialog.findViewById(R.id.textViewDate);
	dt.setText(getResources().getString(R.string.setstartday));
	

	final RadioGroup dayGroup = (RadioGroup) dialog.findViewById(R.id.radioDay);
	
	final Button yes = (Button) dialog.findViewById(R.id.btnSaveDay);
	RadioButton sundayradio = (RadioButton) dialog.findViewById(R.id.radioSunday);
	RadioButton mondayradio = (RadioButton) dialog.findViewById(R.id.radioMonday);
	
	// Pre-checks the radio button for the stored start day ("0" is Sunday, "1" is Monday).
	if(startDay.equals("0"))
		dayGroup.check(sundayradio.getId());
	else if(startDay.equals("1"))
		dayGroup.check(mondayradio.getId());
	Button no = (Button) dialog.findViewById(R.id.buttonCancelDay);
	yes.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {


			int selectedId = dayGroup.getCheckedRadioButtonId();
			RadioButton radioButton = (RadioButton) dialog.findViewById(selectedId);
			CharSequence radioText = radioButton.getText();
			String radioValue = "0";
		
			// The choice is read by comparing the checked button's text with the monday string,
			// giving "1", and anything else gives "0". The value is stored, reloaded and passed to
			// the page's setStartDay.
			if(radioText.equals(getResources().getString(R.string.monday)))
			{
				radioValue = "1";
			}
			savePreference("START_DAY", radioValue);
			loadPreferences();
			webView.loadUrl("javascript:setStartDay(" + radioValue + ")");
		
			dialog.dismiss();
		}
	});
	
	// Close dialog
	no.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
	dialog.show();
}


	/**
	 * The picker starts from colorHex, so colorHex must hold a parseable colour. The mask drops
	 * alpha, for example 0xFF3366CC becomes "#3366CC".
	 */
	public void showColorPicker() {

		ColorPickerDialog colorDialog = new ColorPickerDialog(MainActivity.this);
        colorDialog.setOnColorSelectedListener(new ColorPickerDialog.OnColorSelectedListener() {
             @Override
             public void onCancel() {
             }

             @Override
             public void onColorSelected(int position, int color) {
            	 colorHex = String.format("#%06X", 0xFFFFFF & color);
            	 applyColor();
             }
        });
        colorDialog.setDefaultColor(Color.parseColor(colorHex));
        colorDialog.setRoundColorButton(true);
        colorDialog.setColumns(5);
        colorDialog.show();
    }
	
	/**
	 * Defaults apply when a key is missing: START_DAY "0", ISRATE "0", ISFIRSTUSE "0", IMGPATH
	 * "default" and IMGHEIGHT "100". The image path goes to cachedImagePath, not imagePath.
	 */
	private void loadPreferences() {
		
		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
			startDay = sharedPref.getString("START_DAY", "0");
			isRate = sharedPref.getString("ISRATE", "0");
			firstUse = sharedPref.getString("ISFIRSTUSE", "0");
			cachedImagePath = sharedPref.getString("IMGPATH", "default");
			imageHeight = sharedPref.getString("IMGHEIGHT", "100");
			
	}

	// Image Crop implementation

	public void requestPickPhoto() {
		// ask for storage permission first
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			// Code 2 makes onRequestPermissionsResult continue with startCrop once permission is
			// granted.
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					2);

		} else {
			startCrop();

		}
	}

	public void startCrop() {
		// The crop screen title names the selected month, for example "Cal - " followed by
		// monthNames[selectedMonth].
		String month = "Cal - " + monthNames[selectedMonth];
		CropImage.ActivityBuilder cropIntent = CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).setActivityTitle(month);
		//start picker to get image for cropping and then use the image in cropping activity
		cropIntent.start(this);
	
	}

	
	/**
	 * Copies the cropped image to ahcalendar/itacal_<millis>.png on external storage and passes
	 * the absolute path to updatePhoto. An IOException only prints its stack trace and the picture
	 * stays unchanged.
	 */
	private void saveCroppedImage(Uri data) {

	       try {
	           Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
	            String filename = "itacal_" + System.currentTimeMillis()
	    				+ ".png";

	            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ahcalendar";
	            File folder = new File(sdcard);

	            if(!folder.exists())
	                folder.mkdirs();

	            File file = new File(folder,filename) ;
	            FileOutputStream out = new FileOutputStream(file);
	            imageBitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
	            out.flush();
	            out.close();
	            updatePhoto(file.getAbsolutePath());
	        } catch (IOException e) {
	            e.printStackTrace();
	        }

					}
	
}
