package com.zennozo.thail.calendar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy policy, naming the app by the "appname" extra.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the "appname" extra, null is passed as the format argument.
		setContentView(IconLicenseActivity.textPage(this,
				getString(R.string.privacy_policy, getIntent().getStringExtra("appname"))));
	}
}
