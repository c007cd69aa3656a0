/*
 * Binds a list of EventIcon to a spinner, filling each row from the given layout with the icon's
 * drawable and label; the closed spinner and its drop-down share one row builder, so both look
 * alike.
 */
package com.zennozo.thail.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner rows of the event icons: each icon and its label.
 */
public class IconSpinnerAdapter extends ArrayAdapter<EventIcon> {

	private final int resource;
	private final Resources res;

	public IconSpinnerAdapter(Context context, int resource, ArrayList<EventIcon> icons, Resources res) {
		super(context, resource, icons);
		this.resource = resource;
		this.res = res;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is kept and only its image and text are reset; the layout must hold
		// spinnerIcon and spinnerLabel, or the calls below throw a NullPointerException.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false);
		EventIcon icon = getItem(position);
		((ImageView) row.findViewById(R.id.spinnerIcon)).setImageDrawable(res.getDrawable(icon.getIconRes()));
		((TextView) row.findViewById(R.id.spinnerLabel)).setText(icon.getLabel());
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
}
