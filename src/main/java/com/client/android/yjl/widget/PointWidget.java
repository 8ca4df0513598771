/*
 * A centered row of page dots, one per page. Only one dot is marked with setSelected at a time,
 * and its look comes from the dot drawable.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.client.android.yjl.R;

/**
 * 轮播图下方的页码圆点
 */
public class PointWidget extends LinearLayout {

	public PointWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setPointCount(int count) {
		// 6dp dots, each with 3dp of space on the left and the right.
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		// Dots are appended to any already present, so calling this twice without clearPoints
		// doubles the row.
		for (int i = 0; i < count; i++) {
			View point = new View(getContext());
			point.setBackgroundResource(R.drawable.point_widget_dot);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(point, params);
		}
		selectPoint(0);
	}

	public void selectPoint(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// An index outside the range leaves every dot unselected.
			getChildAt(i).setSelected(i == index);
		}
	}

	public void clearPoints() {
		removeAllViews();
	}
}
