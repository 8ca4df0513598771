/*
 * Draws the overlay for a square crop: a see-through dark fill outside a square, then a stroked
 * outline around it. The square spans the view's width less `borderMargin` on each side and is
 * centred vertically. Its size is worked out again on every draw from the current width and
 * height.
 */
package com.client.android.yjl.myhome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View
{
	/**
	 * 水平方向与View的边距
	 */
	private int borderMargin;
	/**
	 * 垂直方向与View的边距
	 */
	private int verticalPadding;
	/**
	 * Side of the crop square in pixels, recalculated in `onDraw`.
	 */
	private int clipSize;
	/**
	 * 边框的颜色，默认为白色
	 */
	private int borderColor = Color.parseColor("#FFFFFF");
	/**
	 * 边框的宽度 单位dp
	 */
	private int borderWidth = 1;
	private Paint paint;

	public ClipImageBorderView(Context context)
	{
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// Converts the 1 dp default to pixels; at density 2 this gives 2, and the cast drops any
		// fraction.
		borderWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
						.getDisplayMetrics());

		paint = new Paint();
		paint.setAntiAlias(true);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{

		super.onDraw(canvas);
		// For example, width 720 and margin 30 give `clipSize` 660; with height 1000,
		// `verticalPadding` is (1000-660)/2 = 170.
		clipSize=getWidth()-2*borderMargin;
		verticalPadding = (getHeight() - clipSize)/2;
		// Four fill rectangles shade the left and right bands at full height and the top and
		// bottom bands between them, leaving the square clear.
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		// 绘制左边1
		canvas.drawRect(0, 0, borderMargin, getHeight(), paint);
		// 绘制右边2
		canvas.drawRect(getWidth() - borderMargin, 0, getWidth(), getHeight(),
				paint);
		// 绘制上边3
		canvas.drawRect(borderMargin, 0, getWidth() - borderMargin,
				verticalPadding, paint);
		// 绘制下面4
		canvas.drawRect(borderMargin, getHeight() - verticalPadding,
				getWidth() - borderMargin, getHeight(), paint);

		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Paint.Style.STROKE);

		// The outline traces the clear square, with the stroke centred on its edges.
		canvas.drawRect(borderMargin, verticalPadding,
				getWidth() - borderMargin, getHeight() - verticalPadding, paint);
	}

	/**
	 * 设置截图在水平方向与View的边距
	 * 
	 * @param mMargin
	 */
	public void setBorderMargin(int mMargin)
	{
		// No redraw is requested here; the new margin is used on the next `onDraw`.
		this.borderMargin = mMargin;
	}
}
