package com.zennozo.thail.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's database: imagecal holds one photo row per month (0-11), tbl_event the events.
 */
public class CalendarDatabase extends SQLiteOpenHelper {

	private static final String EVENT_TABLE = "tbl_event";
	private static final String[] EVENT_COLUMNS = { "id", "title", "evtype", "repeat_type", "notif",
			"duedate", "url_image" };
	/**
	 * Only the operator captured here is written into the SQL; the number goes in as a bound
	 * argument. Anything else, such as "id>0" or an empty string, fails to match.
	 */
	private static final Pattern CONDITION = Pattern.compile("\\s*(<=|>=|<>|!=|=|<|>)\\s*(-?\\d+)\\s*");

	public CalendarDatabase(Context context) {
		// Schema version 1. onUpgrade has an empty body, so raising this number would leave both
		// tables as they are.
		super(context, "photocalendar.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// imagecal keys on _id, not id, so getLastId fits tbl_event only.
		db.execSQL("CREATE TABLE imagecal (_id INTEGER PRIMARY KEY AUTOINCREMENT, imagepath TEXT,"
				+ " height TEXT, width TEXT, smonth INTEGER)");
		db.execSQL("CREATE TABLE tbl_event (id INTEGER PRIMARY KEY, title TEXT, evtype TEXT,"
				+ " repeat_type TEXT, notif TEXT, duedate TEXT, url_image TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The id that a new row of the table takes: one past the highest.
	 */
	public int getLastId(SQLiteDatabase db, String table) {
		// IFNULL makes an empty table give 1. With ids 1, 2 and 5 the result is 6.
		Cursor c = db.rawQuery("SELECT IFNULL(MAX(id), 0) + 1 FROM " + table, null);
		try {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
		}
	}

	/**
	 * Inserts the event, or replaces the row with its id; returns the row id, or -1 on failure.
	 */
	public long saveEvent(SQLiteDatabase db, EventCal event) {
		ContentValues values = new ContentValues();
		values.put("id", event.getId());
		values.put("title", event.getTitle());
		values.put("evtype", event.getEvtype());
		values.put("repeat_type", event.getRepeat_type());
		values.put("notif", event.getNotif());
		values.put("duedate", event.getDuedate());
		values.put("url_image", event.getUrl_image());
		// With CONFLICT_REPLACE, saving an event whose id already exists overwrites that row, so
		// an edit keeps its id.
		return db.insertWithOnConflict(EVENT_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteEvent(SQLiteDatabase db, String id) {
		db.delete(EVENT_TABLE, "id = ?", new String[] { id });
	}

	/**
	 * The event with that id, or null when there is none.
	 */
	public EventCal getEvent(SQLiteDatabase db, String id) {
		// id is the primary key, so at most one row comes back.
		ArrayList<EventCal> found = query(db, "id = ?", id);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * The events whose id meets the condition, an operator and a number such as ">0".
	 */
	public ArrayList<EventCal> getEvents(SQLiteDatabase db, String condition) {
		Matcher m = CONDITION.matcher(condition);
		if (!m.matches()) {
			throw new IllegalArgumentException("Bad id condition: " + condition);
		}
		return query(db, "id " + m.group(1) + " ?", m.group(2));
	}

	private ArrayList<EventCal> query(SQLiteDatabase db, String where, String arg) {
		ArrayList<EventCal> events = new ArrayList<EventCal>();
		// duedate is stored as yyyy-MM-dd text, so text order is date order. id breaks ties
		// between events of the same day.
		Cursor c = db.query(EVENT_TABLE, EVENT_COLUMNS, where, new String[] { arg }, null, null, "duedate, id");
		try {
			while (c.moveToNext()) {
				EventCal e = new EventCal();
				// These indexes follow the order of EVENT_COLUMNS.
				e.setId(c.getString(0));
				e.setTitle(c.getString(1));
				e.setEvtype(c.getString(2));
				e.setRepeat_type(c.getString(3));
				e.setNotif(c.getString(4));
				e.setDuedate(c.getString(5));
				e.setUrl_image(c.getString(6));
				events.add(e);
			}
		} finally {
			c.close();
		}
		return events;
	}
}
