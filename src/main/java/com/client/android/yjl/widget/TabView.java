/*
 * Radio button that draws a small filled circle near its top right corner while the stored "UnMsg"
 * count is above zero. The count is read only in refresh(), so the badge changes only after that
 * call.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.client.android.yjl.R;
import com.client.android.yjl.util.AppSettings;

/**
 * 消息选项卡：有未读消息时右上角显示红点
 */
public class TabView extends RadioButton {

	private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean unread;

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		badgePaint.setColor(getResources().getColor(R.color.widget_badge));
	}

	public void refresh() {
		unread = AppSettings.getInstance().getInt("UnMsg", 0) > 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (unread) {
			// The radius is 4dp. The center sits at 70% of the width and one diameter below the
			// top edge.
			float radius = 4 * getResources().getDisplayMetrics().density;
			canvas.drawCircle(getWidth() * 0.7f, radius * 2, radius, badgePaint);
		}
	}
}
