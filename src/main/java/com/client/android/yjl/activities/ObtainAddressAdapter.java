/*
 * Backs the city chooser's list with the given cities, one text row per city, reading the list as
 * it stands at each redraw.
 */
package com.client.android.yjl.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.client.android.yjl.R;

import java.util.ArrayList;

/**
 * One row per city the server serves, showing its name.
 */
class ObtainAddressAdapter extends BaseAdapter {
	final ArrayList<AddressItem> items;
	final ObtainAddresActivity activity;

	ObtainAddressAdapter(ArrayList<AddressItem> items, ObtainAddresActivity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_obtain, parent, false);
		}
		((TextView) convertView).setText(items.get(position).getTitle());
		return convertView;
	}
}
