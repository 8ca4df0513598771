/*
 * EditText subclass that only forwards its three constructors and adds no behavior, so it acts
 * exactly as an EditText.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextCursor extends EditText {
	public EditTextCursor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public EditTextCursor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextCursor(Context context) {
		super(context);
	}
}
