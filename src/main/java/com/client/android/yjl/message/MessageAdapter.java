/*
 * Renders each MessageItem as a row with a time line and a content line built from colored spans.
 * getView reuses row views through a ViewHolder and picks one bind method by item type. Each bind
 * method clears the holder's builder, appends its spans and sets the builder on the content view.
 * The items list is held by reference, so changes the caller makes show up after
 * notifyDataSetChanged.
 */
package com.client.android.yjl.message;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.overscroll.VisitorLinkSpan;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * This is the same list object the caller passed in. MessageFragment passes its own messages
	 * list, so clearing or filling that list changes what this adapter shows.
	 */
	public ArrayList<MessageItem> items;

	public MessageAdapter(Activity activity, ArrayList<MessageItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_message_t, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.contentView = (TextView) convertView.findViewById(R.id.msg);
			// LinkMovementMethod lets clickable spans such as the VisitorLinkSpan on a nickname
			// respond to taps.
			holder.contentView.setMovementMethod(LinkMovementMethod
					.getInstance());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Type 1 goes to bindFollowMessage, 2 to bindReplyMessage and 100 to bindSystemMessage.
		// Any other value, for example 0, goes to bindPlainMessage. An exception from a bind
		// method, such as one caused by a null user or null content, is caught, and the row is
		// returned as far as it was bound.
		MessageItem item = items.get(position);
		if (item != null) {
			try {
				if (item.getType() == 1) {
					bindFollowMessage(holder, item);
				} else if (item.getType() == 2) {
					bindReplyMessage(holder, item);
				} else if (item.getType() == 100) {
					bindSystemMessage(holder, item);
				} else {
					bindPlainMessage(holder, item);
				}
			} catch (Exception e) {
			}
		}
		return convertView;
	}

	private void bindSystemMessage(ViewHolder holder, MessageItem item) {
		holder.timeView.setText(item.getTime());
		// The builder belongs to a reused holder, so it must be cleared first. Otherwise a
		// recycled row would keep the previous item's spans ahead of this one.
		holder.contentBuilder.clear();
		SpannableString ss = SpannableString.valueOf("【系统消息】");
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.title_bg)), 0, ss.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		// The fixed label is colored title_bg and the content is colored text3. Here
		// content.length() equals ss.length().
		String content = item.getContent();
		ss = SpannableString.valueOf(content);
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.text3)), 0, content.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		holder.contentView.setText(holder.contentBuilder);
	}

	private void bindPlainMessage(ViewHolder holder, MessageItem item) {
		holder.timeView.setText(item.getTime());
		holder.contentBuilder.clear();
		SpannableString ss = SpannableString.valueOf(item.getUser().getNickname());
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.title_bg)), 0, ss.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The nickname gets both a color span and a VisitorLinkSpan over the same range, so the
		// whole name is tappable. Plain rows show only that name.
		ss.setSpan(new VisitorLinkSpan(item.getUser()), 0, item.getUser().getNickname().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		holder.contentView.setText(holder.contentBuilder);
	}

	private void bindFollowMessage(ViewHolder holder, MessageItem item) {
		holder.timeView.setText(item.getTime());
		holder.contentBuilder.clear();
		SpannableString ss = SpannableString.valueOf(item.getUser().getNickname());
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.title_bg)), 0, ss.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new VisitorLinkSpan(item.getUser()), 0, item.getUser().getNickname().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		// The fixed suffix is appended after the linked nickname in text3, so only the name part
		// is clickable.
		ss = SpannableString.valueOf("关注了你");
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.text3)), 0, "关注了你".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		holder.contentView.setText(holder.contentBuilder);
	}

	private void bindReplyMessage(ViewHolder holder, MessageItem item) {
		holder.timeView.setText(item.getTime());
		holder.contentBuilder.clear();
		SpannableString ss = SpannableString.valueOf(item.getUser().getNickname());
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.title_bg)), 0, item.getUser().getNickname().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new VisitorLinkSpan(item.getUser()), 0, item.getUser().getNickname().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		ss = SpannableString.valueOf("回复你：");
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.text4)), 0, "回复你：".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		// Reply rows are built in this order: the linked nickname in title_bg, a fixed label in
		// text4, then the reply content in text3.
		ss = SpannableString.valueOf(item.getContent());
		ss.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.text3)), 0, item.getContent().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(ss);
		holder.contentView.setText(holder.contentBuilder);
	}

	/**
	 * Stored on each row view through setTag. Each holder owns one SpannableStringBuilder that is
	 * reused for every item bound into that row.
	 */
	private class ViewHolder {
		private TextView timeView;
		private TextView contentView;
		private SpannableStringBuilder contentBuilder;
		public ViewHolder() {
			contentBuilder = new SpannableStringBuilder();
		}
	}
}
