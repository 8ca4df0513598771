/*
 * Lets the user pan and pinch-zoom a picture behind a square crop window, then cut out what lies
 * inside. A single matrix holds the picture's transform. fit() resets it to cover the square at
 * initScale; scaleBy and moveBy change it, and moveBy pushes the picture back so no edge falls
 * inside the square. Touches go first to the double-tap detector, then to the pinch detector and
 * the drag code. ZoomAnimator steps the scale over frames, and the drag code waits while
 * isAnimating is set. clip() renders the view and crops the square.
 */
package com.client.android.yjl.myhome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片，始终盖满中间的裁切方框（边长为宽度减去两边的水平边距）
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
	static final float MAX_SCALE = 4.0f;
	/**
	 * The scale fit() chose. Pinch zoom never goes below it, and the upper cap is the larger of
	 * this and MAX_SCALE.
	 */
	float initScale = 1.0f;
	boolean isAnimating;

	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	/**
	 * The square's side is the view width minus twice this value, and the square is centred
	 * vertically.
	 */
	private int horizontalPadding;
	private boolean initialized;
	private float lastX, lastY;
	private int lastPointerCount;

	public ClipZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new DoubleTapZoomListener(this));
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	public void setHorizontalPadding(int px) {
		horizontalPadding = px;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Cleared so a new bitmap gets its own fit.
		initialized = false;
		fit();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Retries the fit once layout gives the view a size, because fit() returns early while the
		// width is 0.
		if (!initialized)
			fit();
	}

	/** Centres the picture at the smallest scale that covers the clip square. */
	private void fit() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0)
			return;
		int side = getWidth() - 2 * horizontalPadding, dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// The larger ratio makes the shorter side fill the square. A 200x100 picture with a 300
		// side gives max(1.5, 3) = 3, so it becomes 600x300.
		initScale = Math.max((float) side / dw, (float) side / dh);
		matrix.reset();
		// Centres the picture first, then scales around the view centre so it stays centred.
		matrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
		matrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
		setImageMatrix(matrix);
		initialized = true;
	}

	public float getScale() {
		matrix.getValues(values);
		// The x scale stands for the whole scale, because every scale applied to this matrix is
		// uniform.
		return values[Matrix.MSCALE_X];
	}

	/** Scales around (x, y), then moves the picture back over the clip square where it left it. */
	private void scaleBy(float factor, float x, float y) {
		matrix.postScale(factor, factor, x, y);
		// A zero move still runs the edge correction, so zooming out around a corner cannot
		// uncover the square.
		moveBy(0, 0);
	}

	private void moveBy(float dx, float dy) {
		Drawable d = getDrawable();
		matrix.postTranslate(dx, dy);
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		int side = getWidth() - 2 * horizontalPadding;
		float left = horizontalPadding, right = left + side, top = (getHeight() - side) / 2f, bottom = top + side;
		// Left is checked before right and top before bottom. While the picture is at least as
		// large as the square, only one side per axis can leave a gap. Example: a left edge at 40
		// with the square at 20 shifts the picture by -20.
		matrix.postTranslate(r.left > left ? left - r.left : r.right < right ? right - r.right : 0,
				r.top > top ? top - r.top : r.bottom < bottom ? bottom - r.bottom : 0);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale(), factor = detector.getScaleFactor();
		if (getDrawable() == null)
			return true;
		// Caps the factor so the scale ends no higher than max(MAX_SCALE, initScale). At scale 3,
		// a factor of 2 becomes 4/3.
		factor = Math.min(factor, Math.max(MAX_SCALE, initScale) / scale);
		// Applied after the cap, so the floor at initScale wins when both limits bind.
		factor = Math.max(factor, initScale / scale);
		scaleBy(factor, detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A double tap the detector consumes skips pinch and drag handling.
		if (gestureDetector.onTouchEvent(event))
			return true;
		scaleDetector.onTouchEvent(event);
		// Drags follow the centre of all pointers; a change in their number restarts the drag.
		float x = 0, y = 0;
		int n = event.getPointerCount();
		for (int i = 0; i < n; i++) {
			x += event.getX(i) / n;
			y += event.getY(i) / n;
		}
		// Moves only while the pointer count is unchanged, so adding or lifting a finger does not
		// jump the picture toward a new centre.
		if (n == lastPointerCount && event.getActionMasked() == MotionEvent.ACTION_MOVE && getDrawable() != null
				&& !isAnimating)
			moveBy(x - lastX, y - lastY);
		// After ACTION_UP the count resets to 0, so the next touch starts a fresh drag.
		lastPointerCount = event.getActionMasked() == MotionEvent.ACTION_UP ? 0 : n;
		lastX = x;
		lastY = y;
		return true;
	}

	/**
	 * The picture inside the clip square, as the view shows it.
	 */
	public Bitmap clip() {
		// Draws the whole view, so the crop matches the screen, current matrix included.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		int side = getWidth() - 2 * horizontalPadding;
		// The y origin is the square's top. When the gap is odd, integer division rounds it down.
		return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - side) / 2, side, side);
	}

	/** Steps the scale toward targetScale around (x, y), one step a frame. */
	class ZoomAnimator implements Runnable {
		private final float targetScale, x, y, step;

		ZoomAnimator(float targetScale, float x, float y) {
			this.targetScale = targetScale;
			this.x = x;
			this.y = y;
			// Each frame scales by 7%, up or down, depending on which side of the target the
			// current scale lies.
			step = getScale() < targetScale ? 1.07f : 0.93f;
		}

		@Override
		public void run() {
			scaleBy(step, x, y);
			float scale = getScale();
			if (step > 1 ? scale < targetScale : scale > targetScale) {
				// Runs again after 16 ms, about one frame at 60 fps.
				postDelayed(this, 16);
			} else {
				// The last step overshoots the target, so this rescales to land exactly on it,
				// then clears isAnimating so drags resume.
				scaleBy(targetScale / scale, x, y);
				isAnimating = false;
			}
		}
	}
}
