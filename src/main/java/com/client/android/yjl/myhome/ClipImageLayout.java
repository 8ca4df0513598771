/*
 * Stacks a `ClipZoomImageView` under a `ClipImageBorderView`, both filling the layout. It keeps
 * their horizontal margin the same, so the overlay's square matches the region that is clipped.
 * The margin starts at 10 dp and can be reset in dp.
 */
package com.client.android.yjl.myhome;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 放入顶层View，方便设置间距
 */
public class ClipImageLayout extends RelativeLayout
{

	/**
	 * Exposed by `getZoomImage` so callers can reach the image view directly.
	 */
	private ClipZoomImageView zoomImage;
	private ClipImageBorderView borderView;

	public ClipZoomImageView getZoomImage()
	{
		return zoomImage;
	}

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		zoomImage = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);

		android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		this.addView(zoomImage, lp);
		// The border view is added second, so it draws on top of the image.
		this.addView(borderView, lp);
		// 计算padding的px
		clipMargin=(int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, clipMargin, getResources()
						.getDisplayMetrics());

		// Both children get the same pixel value, so the drawn square and the clipped area line
		// up.
		zoomImage.setHorizontalPadding(clipMargin);
		borderView.setBorderMargin(clipMargin);
	}

	/**
	 * Field initializers run before the constructor body, so the constructor sees 10 here; at
	 * density 3 that becomes 30 px.
	 */
	private int clipMargin=10;
	
	/**
	 * 对外公布设置边距的方法,单位为dp
	 * 
	 * @param margin
	 */
	public void setClipMargin(int margin){
		// The argument is in dp; for example, 20 at density 1.5 gives 30 px, which both children
		// then receive.
		this.clipMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
				getResources().getDisplayMetrics());
		zoomImage.setHorizontalPadding(clipMargin);
		borderView.setBorderMargin(clipMargin);
	}
	
	/**
	 * 裁切图片
	 * 
	 * @return
	 */
	public Bitmap getClippedBitmap()
	{
		// Delegates to the zoom view, which uses the horizontal padding set in the constructor or
		// by setClipMargin.
		return zoomImage.clip();
	}

}
