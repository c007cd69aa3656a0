/*
 * Holds one event as plain strings, each field starting non-null so a fresh object serialises with
 * no nulls; CalendarDatabase.query fills one per row through the setters and saveEvent reads them
 * back through the getters.
 */
package com.zennozo.thail.calendar;

/**
 * One calendar event, a row of tbl_event. Gson hands these field names to the page.
 */
public class EventCal {

	private String id = "";
	private String title = "";
	private String evtype = "";
	/**
	 * repeat_type and notif start at "0", the off value; ReminderScheduler treats only "1" as on.
	 */
	private String repeat_type = "0";
	private String notif = "0";
	private String duedate = "";
	private String url_image = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEvtype() {
		return evtype;
	}

	public void setEvtype(String evtype) {
		this.evtype = evtype;
	}

	public String getRepeat_type() {
		return repeat_type;
	}

	public void setRepeat_type(String repeat_type) {
		this.repeat_type = repeat_type;
	}

	public String getNotif() {
		return notif;
	}

	public void setNotif(String notif) {
		this.notif = notif;
	}

	public String getDuedate() {
		return duedate;
	}

	public void setDuedate(String duedate) {
		this.duedate = duedate;
	}

	public String getUrl_image() {
		return url_image;
	}

	public void setUrl_image(String url_image) {
		this.url_image = url_image;
	}
}
