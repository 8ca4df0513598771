/*
 * Lists ticket prices and lets the user change each quantity while keeping the shown total in
 * step. Every row's buttons share one click listener and carry their PriceItem as a tag, so the
 * handler knows which item to change. Every refresh recalculates the total before redrawing rows,
 * including the refresh that ChooseTicketCallback triggers after loading.
 */
package com.client.android.yjl.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.client.android.yjl.R;

import java.util.ArrayList;

/**
 * One row per ticket price with -/+ buttons; the count picked stays between 0 and the tickets left,
 * and the total (price times count, summed) is shown in priceView.
 */
class TicketAdapter extends BaseAdapter implements View.OnClickListener {
	private final ChooseTicketActivity activity;
	private final ArrayList<PriceItem> items;
	private final TextView priceView;

	TicketAdapter(ChooseTicketActivity activity, ArrayList<PriceItem> items, TextView priceView) {
		this.activity = activity;
		this.items = items;
		this.priceView = priceView;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_ticket, parent, false);
			// Listeners are set once per inflated row. Tags are reset on every bind below, because
			// recycled rows show other items.
			convertView.findViewById(R.id.ticket_minus).setOnClickListener(this);
			convertView.findViewById(R.id.ticket_plus).setOnClickListener(this);
		}
		PriceItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.price_subject)).setText(item.getPriceSubject());
		((TextView) convertView.findViewById(R.id.retail_price)).setText("￥" + item.getRetailPrice());
		((TextView) convertView.findViewById(R.id.ticket_count)).setText(item.getCount() + "");
		convertView.findViewById(R.id.ticket_minus).setTag(item);
		convertView.findViewById(R.id.ticket_plus).setTag(item);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		PriceItem item = (PriceItem) v.getTag();
		// With count 2 and number 2, plus gives 3 and is rejected. Minus at 0 gives -1 and is also
		// rejected.
		int count = item.getCount() + (v.getId() == R.id.ticket_plus ? 1 : -1);
		if (count >= 0 && count <= item.getNumber()) {
			item.setCount(count);
			notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetChanged() {
		double total = 0;
		for (PriceItem item : items) {
			// Summed as a double and printed with Java's default double formatting, so 2 tickets
			// at 35.0 show ￥70.0.
			total += item.getRetailPrice() * item.getCount();
		}
		priceView.setText("￥" + total);
		// The total is set before the rows are redrawn, on every refresh.
		super.notifyDataSetChanged();
	}
}
