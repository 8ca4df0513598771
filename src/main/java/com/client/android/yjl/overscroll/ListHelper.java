package com.client.android.yjl.overscroll;

import android.annotation.SuppressLint;
import android.view.VelocityTracker;
import android.widget.AbsListView;

import com.client.android.yjl.widget.XExpandableListView;
import com.client.android.yjl.widget.XXListView;
import com.client.android.yjl.widget.XScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hooks a list's fling into OverScroller and hands scroll state to the nearest XScrollView
 * ancestor.
 */
public class ListHelper implements AbsListView.OnScrollListener {
	OverScroller scroller;
	private Object flingRunnable;
	private boolean enabled;
	XScrollView scrollView;
	private FlingCallback callback = new ListFlingCallback(this);

	@SuppressLint("NewApi")
	public ListHelper(AbsListView absListView, boolean nativeOverscroll) {
		absListView.smoothScrollBy(0, 0);

		// This is null if the private field cannot be read. In that case fling() does nothing,
		// because the exception is swallowed.
		flingRunnable = getFlingRunnable(absListView);
		enabled = true;

		// The scroller exists only on this branch. With native overscroll it stays null.
		if (!nativeOverscroll) {
			scroller = new OverScroller(absListView.getContext());
			absListView.setOnScrollListener(this);
			absListView.getViewTreeObserver().addOnGlobalLayoutListener(
					new ParentScrollFinder(this, absListView));

			if (absListView instanceof XXListView) {
				((XXListView) absListView).setPullListener(callback);
			} else if (absListView instanceof XExpandableListView) {
				((XExpandableListView) absListView).setPullListener(callback);
			}
		}
	}

	private Object getFlingRunnable(AbsListView view) {
		Object flingRunnable;
		try {
			Class<?> absListViewClass = AbsListView.class;
			final Field flingRunnableField = absListViewClass
					.getDeclaredField("mFlingRunnable");
			flingRunnableField.setAccessible(true);
			flingRunnable = flingRunnableField.get(view);
		} catch (Exception e) {
			flingRunnable = null;
		}
		return flingRunnable;
	}

	public void fling(int velocity) {
		try {
			final Method startMethod = flingRunnable.getClass()
					.getDeclaredMethod("start", int.class);
			startMethod.setAccessible(true);
			startMethod.invoke(flingRunnable, velocity);
		} catch (Exception ignored) {
			// Ignored
		}
	}

	public int getCurrVelocity() {
		return (int) scroller.getCurrVelocity();
	}

	public interface FlingCallback {
		void onFlingStart(AbsListView view);

		void onComputeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (null != scrollView) {
			scrollView.setExternalScroller(this, scrollState);
		}
	}

	final void flingFromTracker(AbsListView absListView) {
		try {
			scroller.abortAnimation();
			Field velocityTrackerField = AbsListView.class
					.getDeclaredField("mVelocityTracker");
			velocityTrackerField.setAccessible(true);
			final VelocityTracker velocityTracker = (VelocityTracker) velocityTrackerField
					.get(absListView);

			Field pointerIdField = AbsListView.class
					.getDeclaredField("mActivePointerId");
			pointerIdField.setAccessible(true);

			final float velocity = velocityTracker
					.getYVelocity(pointerIdField.getInt(absListView));

			final int flingVelocity = (int) (-velocity);
			// Starting on a bound of [0, Integer.MAX_VALUE] keeps the spline branch and leaves
			// room in the direction of travel.
			int startY = flingVelocity >= 0 ? 0 : Integer.MAX_VALUE;
			scroller.fling(0, // startX
					startY, 0, flingVelocity,
					0, // minX
					Integer.MAX_VALUE, // maxX
					0, // minY
					Integer.MAX_VALUE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// While disabled, reaching the first item hands scrolling back to the parent.
		if (!enabled && null != scrollView && firstVisibleItem == 0) {
			scrollView.unlockScroll();
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
