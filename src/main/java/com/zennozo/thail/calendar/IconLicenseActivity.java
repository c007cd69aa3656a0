/*
 * Shows the icon licence string as a padded, scrolling page; textPage builds that page and
 * PrivacyPolicyActivity reuses it.
 */
package com.zennozo.thail.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The licence of the event icons.
 */
public class IconLicenseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(textPage(this, getString(R.string.icon_license)));
	}

	/** A scrolling page of text. */
	static View textPage(Context context, String text) {
		TextView textView = new TextView(context);
		// 16 dp in pixels: at a density of 2.0 the padding is 32 px on every side.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(text);
		ScrollView scroll = new ScrollView(context);
		// The TextView is the ScrollView's single child, the only layout a ScrollView allows.
		scroll.addView(textView);
		return scroll;
	}
}
