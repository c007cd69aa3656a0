package com.zennozo.thail.calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	/** The day headers' format, the pattern of ReminderScheduler.displayDateFormat. */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			ReminderScheduler.displayDateFormat.toPattern());

	/**
	 * 24-hour clock: 14:05, not 2:05.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public static TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}

	/**
	 * The date written with the pattern in the given time zone.
	 */
	public static String convertToTimeZone(Date date, TimeZone timeZone, String pattern) {
		// A new formatter on each call, so the time zone set here touches no shared instance such
		// as dateFormat.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(timeZone);
		return format.format(date);
	}
}
