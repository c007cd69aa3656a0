/*
 * Draws each EventIcon of a list as one grid cell holding its drawable and paints the cell at
 * selectedIndex AntiqueWhite to mark the current choice; the adapter sets no click handling, so
 * taps must be caught by a touch listener on the RecyclerView.
 */
package com.zennozo.thail.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The icon grid of dialog_icon: each icon's picture, the selected one marked.
 */
public class IconGridAdapter extends RecyclerView.Adapter<IconGridAdapter.IconHolder> {

	static class IconHolder extends RecyclerView.ViewHolder {
		final ImageView image;

		IconHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.iconImage);
		}
	}

	private final Context context;
	private final ArrayList<EventIcon> icons;
	/**
	 * Fixed at construction; a value outside 0 to size-1, such as -1, marks no cell.
	 */
	private final int selectedIndex;

	public IconGridAdapter(Context context, ArrayList<EventIcon> icons, int selectedIndex) {
		this.context = context;
		this.icons = icons;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new IconHolder(LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false));
	}

	@Override
	public void onBindViewHolder(IconHolder holder, int position) {
		holder.image.setImageResource(icons.get(position).getIconRes());
		// The colour 0 clears the background of a recycled holder, which may still carry the
		// highlight of the selected position.
		holder.image.setBackgroundColor(position == selectedIndex
				? context.getResources().getColor(R.color.AntiqueWhite) : 0);
	}

	@Override
	public int getItemCount() {
		return icons.size();
	}
}
