/*
 * Binds ListItem entries to rows that show a title, a description and an icon, shaded in two
 * alternating colours. Each new row's child views are cached in a ViewHolder stored as the view's
 * tag, so recycled rows skip the lookups.
 */
package com.zennozo.thail.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennozo.thail.calendar.model.ListItem;

import java.util.ArrayList;

public class ItemIconAdapter extends ArrayAdapter<ListItem> {
	Context context;

	/**
	 * resourceId goes only to ArrayAdapter. getView always inflates rowiconew instead.
	 */
	public ItemIconAdapter(Context context, int resourceId,
						   ArrayList<ListItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*private view holder class*/
	private class ViewHolder {
		TextView title;
		TextView description;
		ImageView icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ListItem itemData = getItem(position);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// A null convertView means there is no row to recycle. The row is then inflated without a
		// parent, and its three child views are looked up once.
		if (convertView == null) {
			convertView = inflater.inflate(com.zennozo.thail.calendar.R.layout.rowiconew, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(com.zennozo.thail.calendar.R.id.icon);
			holder.title = (TextView) convertView.findViewById(com.zennozo.thail.calendar.R.id.itemname);
			holder.description = (TextView) convertView.findViewById(com.zennozo.thail.calendar.R.id.itemdesc);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.description.setText(itemData.getDescription());
		holder.title.setText(itemData.getTitle());


		holder.icon.setImageDrawable(context.getResources().getDrawable(itemData.getIconRes()));
		// The colour is set in both branches because a recycled row keeps the colour of the
		// position it last showed. Even positions such as 0, 2 and 4 get AntiqueWhite.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(com.zennozo.thail.calendar.R.color.AntiqueWhite));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(com.zennozo.thail.calendar.R.color.White));
		}
		return convertView;
	}


}
