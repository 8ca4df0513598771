/*
 * Confirmation dialog with a title, a message and two buttons, inflated from a layout. builder()
 * must run before the setters or show, because they write to the views it finds. Both buttons send
 * clicks to this class, which closes the dialog and then passes the click to the listener stored
 * for that button.
 */
package com.client.android.yjl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.client.android.yjl.R;

/**
 * 标题、内容和两个按钮的确认对话框，点击按钮后关闭
 */
public class AlertDialogBuilder implements View.OnClickListener {

	private final Context context;
	private Dialog dialog;
	private TextView titleText;
	private TextView messageText;
	private Button positiveButton;
	private Button negativeButton;
	/**
	 * Either listener may stay null; that button then only closes the dialog.
	 */
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	public AlertDialogBuilder builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.widget_alert_dialog, null);
		titleText = (TextView) view.findViewById(R.id.widget_alert_title);
		messageText = (TextView) view.findViewById(R.id.widget_alert_message);
		positiveButton = (Button) view.findViewById(R.id.widget_alert_positive);
		negativeButton = (Button) view.findViewById(R.id.widget_alert_negative);
		// The buttons are wired here rather than in the setters, so a button that is never given a
		// listener still closes the dialog.
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		dialog = new Dialog(context, R.style.WidgetDialog);
		dialog.setContentView(view);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		titleText.setText(title);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		messageText.setText(message);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		negativeListener = listener;
		return this;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Any view other than the positive button is treated as negative; only these two buttons
		// are registered.
		View.OnClickListener listener = v == positiveButton ? positiveListener : negativeListener;
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
