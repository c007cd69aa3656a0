package com.zennozo.thail.calendar.model;

/**
 * A row of ItemIconAdapter: an icon, a title and a description.
 */
public class ListItem {

	/**
	 * Set once in the constructor. The title also serves as the store search query in
	 * MyOtherAppActivity.
	 */
	private final int iconRes;
	private final String title;
	private final String description;

	public ListItem(int iconRes, String title, String description) {
		this.iconRes = iconRes;
		this.title = title;
		this.description = description;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
