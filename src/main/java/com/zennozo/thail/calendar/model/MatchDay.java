/*
 * Groups one day's matches, kept by reference, under a date converted from yyyy-MM-dd input into
 * ReminderScheduler.displayDateFormat text.
 */
package com.zennozo.thail.calendar.model;

import com.zennozo.thail.calendar.ReminderScheduler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MatchDay {
	private ArrayList<Match> matches;
	private String date = "";

	public MatchDay(String dateStr, ArrayList<Match> matches) {
		super();
		this.matches = matches;

		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date tempDate = null;
		try {
			// If dateStr does not parse, date stays empty and the stack trace is printed.
			tempDate = format.parse(dateStr);
			date = ReminderScheduler.displayDateFormat.format(tempDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<Match> getMatches() {
		return matches;
	}

	public String getDate() {
		return date;
	}

}
