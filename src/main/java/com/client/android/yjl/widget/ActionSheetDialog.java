/*
 * Builds a dialog pinned to the bottom of the screen from a layout: a column of text rows plus a
 * cancel view. builder() creates the dialog and the row container, so it must be called before
 * setCancelable, addSheetItem or show. Every row and the cancel view share one onClick; a row's
 * tag holds the index of its listener in the list, which is how a single handler tells the rows
 * apart.
 */
package com.client.android.yjl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.android.yjl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项列表，最下面是取消
 */
public class ActionSheetDialog implements View.OnClickListener {

	public enum SheetItemColor {
		Blue(R.color.widget_sheet_blue);

		/**
		 * A color resource id, turned into an actual color only when an item is added.
		 */
		final int colorId;

		SheetItemColor(int colorId) {
			this.colorId = colorId;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private final Context context;
	private Dialog dialog;
	private LinearLayout itemLayout;
	private final List<OnSheetItemClickListener> listeners = new ArrayList<OnSheetItemClickListener>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
		itemLayout = (LinearLayout) view.findViewById(R.id.widget_sheet_items);
		view.findViewById(R.id.widget_sheet_cancel).setOnClickListener(this);
		dialog = new Dialog(context, R.style.WidgetDialog);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// Full screen width and only as tall as the content, at the bottom edge.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
		TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_action_sheet_item, itemLayout, false);
		item.setText(text);
		item.setTextColor(context.getResources().getColor(color.colorId));
		// The tag is the index the listener is about to take in the list, so tags and list
		// positions stay in step: the first item gets 0, the second 1.
		item.setTag(listeners.size());
		item.setOnClickListener(this);
		listeners.add(listener);
		itemLayout.addView(item);
		return this;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before the listener runs, so a listener that opens another dialog does
		// so after this one is dismissed.
		dialog.dismiss();
		// addSheetItem tags every row; an untagged view only dismisses.
		if (v.getTag() != null) {
			int which = (Integer) v.getTag();
			// The listener receives its own index, which follows the order of the addSheetItem
			// calls.
			listeners.get(which).onClick(which);
		}
	}
}
