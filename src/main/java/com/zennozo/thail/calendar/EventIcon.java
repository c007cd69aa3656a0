package com.zennozo.thail.calendar;

/**
 * An event icon: its label, its drawable and the type stored in an event's evtype.
 */
public class EventIcon {

	private final String id;
	private final String label;
	private final int iconRes;
	/**
	 * The value saved as an event's evtype, such as "birthday" or "smile".
	 */
	private final String type;

	public EventIcon(String id, String label, int iconRes, String type) {
		this.id = id;
		this.label = label;
		this.iconRes = iconRes;
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getType() {
		return type;
	}
}
