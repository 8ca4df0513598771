/*
 * Draws a filled bar one tab wide under a row of equal tabs. Its left edge is the position times
 * the tab width, and every position change triggers a redraw.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;

/**
 * 选项卡下方的滑动指示条，宽度为一个选项卡
 */
public class MvCursorPlus extends View {

	private final Paint paint = new Paint();
	private final float tabWidth;
	private float position;

	public MvCursorPlus(Context context, int width, int height, int tabCount) {
		super(context);
		// Float division keeps fractional widths: 1000px over 3 tabs gives about 333.3 each.
		tabWidth = (float) width / tabCount;
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
		paint.setColor(getResources().getColor(R.color.widget_cursor));
	}

	/**
	 * @param position 页码加上滑动偏移，例如1.5表示在第二、三页中间
	 */
	public void setPosition(float position) {
		this.position = position;
		invalidate();
	}

	public void selectTab(int tab) {
		setPosition(tab);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With 360px tabs, a position of 1.5 draws the bar from 540 to 900.
		float left = position * tabWidth;
		canvas.drawRect(left, 0, left + tabWidth, getHeight(), paint);
	}
}
