/*
 * Builds a one-row list in code from string resources and shows it through ItemIconAdapter;
 * tapping a row searches the app store for that row's title, first through the market: scheme and,
 * when no app handles it, through the store's web search page.
 */
package com.zennozo.thail.calendar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennozo.thail.calendar.adapter.ItemIconAdapter;
import com.zennozo.thail.calendar.model.ListItem;

import java.util.ArrayList;

/**
 * Lists the maker's other app; a tap opens the store's search for it.
 */
public class MyOtherAppActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListItem(R.drawable.soccer, getString(R.string.other_app_title),
				getString(R.string.other_app_desc)));
		ListView list = new ListView(this);
		list.setAdapter(new ItemIconAdapter(this, R.layout.rowiconew, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uri.encode escapes the title for the query, so "Soccer Scores" becomes
				// "Soccer%20Scores".
				String query = Uri.encode(items.get(position).getTitle());
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/search?q=" + query)));
				}
			}
		});
		setContentView(list);
	}
}
