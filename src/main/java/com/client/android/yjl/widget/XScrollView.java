/*
 * A ListView that stacks an optional stretchable image header, the rows of the adapter built by
 * initContentAdapter, and a ViewPager attached as a footer by addPagerFooter. It decides per
 * gesture whether touches go to the list or to that pager. Once rows past position 1 show while
 * the finger moves up, scrollLocked is set and dispatchTouchEvent routes events to contentView and
 * then the pager; unlockScroll hands them back. Each lock change raises transitionPending, so the
 * next MOVE restarts the gesture on the new target. Fling speed is carried across the handoff in
 * both directions.
 */
package com.client.android.yjl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.client.android.yjl.R;
import com.client.android.yjl.overscroll.OverScroller;
import com.client.android.yjl.overscroll.ListHelper;
import com.client.android.yjl.util.ToastUtils;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class XScrollView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Receives locked touch events before the pager, and the pager only sees events this view does
	 * not consume. dispatchToPager uses it without a null check, so it must be set before the list
	 * can lock.
	 */
	protected View contentView;

	private ViewPager pager;

	private PagerAdapter pagerAdapter;

	/**
	 * header的偏移量，转发给pager的触摸事件需要减去它
	 */
	protected int headerOffset;

	private float lastY;

	/**
	 * Held until the pager is attached in addPagerFooter; setPagerOffscreenLimit applies a new
	 * value directly once pagerReady is true.
	 */
	private int pagerOffscreenLimit;

	private BaseAdapter contentAdapter;

	/**
	 * When true, the pager setters act on the pager at once instead of storing values for
	 * addPagerFooter, and setContentView also refreshes the content adapter.
	 */
	boolean pagerReady;

	/**
	 * True while touches are routed to contentView and the pager instead of to the list itself.
	 */
	boolean scrollLocked;

	Context context;

	int touchSlop;

	/**
	 * A release counts as a refresh pull when the header height exceeds collapsedHeight /
	 * pullRatio. For example, 600 / 0.78 gives about 769 px.
	 */
	private float pullRatio;

	/**
	 * Recomputed on every MOVE from the height before that move is applied, so only the last move
	 * decides whether ACTION_UP calls onRefresh.
	 */
	private boolean headerPulled;
	/**
	 * 最小高度
	 */
	private int minHeaderHeight;
	/**
	 * 最大高度
	 */
	private int maxHeaderHeight;

	/**
	 * Difference between the current and previous dispatched Y, negative while the finger moves
	 * up. Its sign gates locking in onScroll and unlocking in unlockScroll.
	 */
	private float deltaY;

	private RelativeLayout imageContainer;

	/**
	 * Previous Y for header stretching. It is seeded on DOWN in onInterceptTouchEvent and kept
	 * separate from lastY, which dispatchTouchEvent uses.
	 */
	private float lastDownY;

	private float currentY;

	/**
	 * 下拉刷新滑动监听
	 */
	protected XXListView.RefreshCallback pullListener;

	/**
	 * Resting header height: pulls stretch from it and a release animates back to it. It starts at
	 * minHeaderHeight and is changed by setHeaderHeight.
	 */
	private int collapsedHeight;

	private RelativeLayout headerLayout;

	private ImageView headerImage;

	private View headerSpacer;

	/**
	 * Another scrolling container, given through setExternalScroller. When control returns to the
	 * list, dispatchScrollFling reads its current velocity.
	 */
	private ListHelper externalScroller;

	private int scrollState;

	/**
	 * Shadows the list's own fling so its current velocity can be read at the moment scrolling
	 * locks. It is started in reportScrollStateChange and advanced in postOnAnimation.
	 */
	private OverScroller flingTracker;

	private ListHelper scrollHelper;

	private FlingListener flingListener;

	private int minFlingVelocity;

	private int flingVelocity;

	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XScrollView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Receives the shadowed fling velocity, in flingTracker's sign, when scrolling locks during a
	 * fling.
	 */
	public static interface FlingListener {
		public void onFling(int velocity);
	}

	/**
	 * Called when onScroll locks during a fling. It passes flingTracker's current velocity to
	 * flingListener, and drops speeds at or below the system minimum fling velocity.
	 */
	private void dispatchFlingRelease() {
		if (flingListener != null) {
			int vy = (int) flingTracker.getCurrVelocity();
			if (Math.abs(vy) > minFlingVelocity) {
				flingListener.onFling(vy);
			}
		}
	}

	/**
	 * Reverse handoff: reads the external container's velocity and flings this list with the
	 * opposite sign through scrollHelper. Only speeds above the minimum fling velocity are
	 * replayed.
	 */
	private void dispatchScrollFling() {
		if (externalScroller != null) {
			int velocity = externalScroller.getCurrVelocity();
			if (Math.abs(velocity) > minFlingVelocity) {
				scrollHelper.fling(-velocity);
			}
		}
	}

	private void init(Context context) {
		this.context = context;
		flingTracker = new OverScroller(context);
		scroller = new Scroller(context);
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		// Locking is on by default; setInterceptEnabled(false) turns it off.
		interceptEnabled = true;
		pagerReady = false;
		// The list listens to its own scrolling so onScroll can lock once position 1 is passed.
		setOnScrollListener(this);
		setVerticalScrollBarEnabled(false);
		setDividerHeight(0);
		setDivider(new ColorDrawable(0));
		setSelector(new ColorDrawable(0));
		setCacheColorHint(0);
		pullRatio = 0.78f;

		// Header pull range, converted with ToastUtils.dip2px; stretching is clamped to
		// maxHeaderHeight.
		minHeaderHeight = ToastUtils.dip2px(this.context, 220.0f);
		maxHeaderHeight = ToastUtils.dip2px(this.context, 320.0f);

		pagerOffscreenLimit = 2;
		getViewTreeObserver().addOnGlobalLayoutListener(new XScrollViewLayoutListener(this));
		pager = new XScrollViewPager(this, this.context);
		pager.setId(R.id.xscrollview_content);
		headerOffset = ToastUtils.dip2px(this.context, 43.0f);
		// -1 means no handoff point is recorded. See dispatchPendingTouch and the ACTION_UP branch
		// of dispatchTouchEvent.
		pendingTouchY = -1;
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		scrollHelper = new ListHelper(this, true);
	}

	/**
	 * 添加头部
	 * 
	 * @param view
	 * @param imageBitmap
	 */
	public void setHeaderView(RelativeLayout view, int imageViewId, Bitmap imageBitmap) {
		// Adds two headers in order: a zero-height GONE spacer, then the given layout. The bitmap
		// goes into a CENTER_CROP ImageView inserted at index 0 of the child found by imageViewId,
		// so it sits behind that child's other views.
		if (view != null) {
			headerSpacer = new View(context);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
			headerSpacer.setLayoutParams(params);
			headerSpacer.setVisibility(View.GONE);
			addHeaderView(headerSpacer);
			headerImage = new ImageView(getContext());
			headerImage.setImageBitmap(imageBitmap);
			headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.headerLayout = view;
			this.imageContainer = (RelativeLayout) this.headerLayout.findViewById(imageViewId);
			this.collapsedHeight = minHeaderHeight;
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			headerImage.setLayoutParams(imageParams);
			this.imageContainer.addView(headerImage, 0);
			LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			headerParams.height = this.collapsedHeight;
			this.headerLayout.setLayoutParams(headerParams);
			// The false flag keeps the header from being selectable.
			addHeaderView(this.headerLayout, null, false);
		}

	}

	public void removeHeaderViews() {
		if (headerSpacer != null) {
			removeHeaderView(headerSpacer);
		}
		if (headerLayout != null) {
			removeHeaderView(headerLayout);
		}
	}

	final void addPagerFooter(final int height) {
		if (height != 0) {
			// Pager height is the given height plus 4 minus headerOffset, for example 1000 + 4 -
			// 129 = 875 px. Touches forwarded to the pager are shifted up by the same offset. A
			// zero height adds nothing.
			int h = height + 4 - headerOffset;
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, h);
			pager.setLayoutParams(params);
			addFooterView(pager);
			pager.setOffscreenPageLimit(pagerOffscreenLimit);
			pager.setAdapter(pagerAdapter);
			// A zero-height GONE view follows the pager as the last footer.
			View view = new View(context);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
			view.setVisibility(View.GONE);
			addFooterView(view);
		}
	}

	public void initContentAdapter() {
		contentAdapter = new XScrollViewAdapter(this);
		setAdapter(contentAdapter);
	}

	public void setHeaderImage(Bitmap bitmap) {
		if (bitmap != null && headerImage != null) {
			headerImage.setImageBitmap(bitmap);
		}
	}

	/**
	 * Updates the resting height used by pulls and releases. The layout is resized at once only if
	 * setHeaderView has already created it.
	 */
	public void setHeaderHeight(int collapsedHeight) {
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.collapsedHeight = collapsedHeight;
		headerParams.height = this.collapsedHeight;
		if (headerLayout != null) {
			headerLayout.setLayoutParams(headerParams);
		}

	}

	public void setPagerAdapter(PagerAdapter pagerAdapter) {
		if (pagerReady) {
			pager.setAdapter(pagerAdapter);
		} else {
			this.pagerAdapter = pagerAdapter;
		}
	}

	public void setPagerOffscreenLimit(int limit) {
		if (pagerReady) {
			pager.setOffscreenPageLimit(limit);
		} else {
			pagerOffscreenLimit = limit;
		}
	}

	boolean interceptEnabled;

	/**
	 * 如果设为false，那么滚动时不再自动锁定并把事件转发到pager
	 * 
	 * @param interceptEnabled
	 */
	public void setInterceptEnabled(boolean interceptEnabled) {
		this.interceptEnabled = interceptEnabled;
	}

	private int downX;

	private int downY;

	private Scroller scroller;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// DOWN clears any pending handoff and locks at once if rows past position 1 are already
		// showing, so the gesture goes straight to the pager.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
			transitionPending = false;
			if (getFirstVisiblePosition() > 1 && interceptEnabled) {
				scrollLocked = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float y = event.getY();
			deltaY = y - lastY;
			lastY = y;
			// The first MOVE after a lock change is consumed here to restart the gesture on the
			// new target.
			if (dispatchPendingTouch(event)) {
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// An UP within touchSlop of the handoff point becomes a CANCEL, so the new target does
			// not read the short move as a tap. For example, a handoff at y=500 and an UP at 504
			// with a slop of 8 is cancelled.
			if (pendingTouchY != -1 && Math.abs(event.getY() - pendingTouchY) < touchSlop) {
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
			pendingTouchY = -1;
		}
		// While locked the event is always reported as handled, whether or not contentView or the
		// pager took it.
		boolean result = true;
		if (scrollLocked) {
			dispatchToPager(event);
		} else {
			result = super.dispatchTouchEvent(event);
		}
		return result;
	}

	/**
	 * contentView gets first refusal. An unconsumed event is moved up by headerOffset in place, so
	 * its location is changed for any later use. Exceptions from the pager are printed and
	 * swallowed.
	 */
	private void dispatchToPager(MotionEvent event) {
		boolean consumed = contentView.dispatchTouchEvent(event);
		if (!consumed) {
			event.setLocation(event.getX(), event.getY() - headerOffset);
			try {
				pager.dispatchTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = (int) event.getX();
			downY = (int) event.getY();
			lastDownY = event.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// A drag more horizontal than vertical since DOWN is never intercepted, which leaves
			// it to child views; otherwise ListView decides. For example, moving from (100,100) to
			// (130,110) gives 30 > 10, so the method returns false.
			if ((int) Math.abs(event.getX() - downX) > ((int) Math.abs(event.getY() - downY))) {
				return false;
			}
			break;

		}

		}
		return super.onInterceptTouchEvent(event);
	}

	private boolean isFlinging;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// onScroll and unlockScroll read this to decide whether a fling velocity must be handed
		// over.
		isFlinging = (scrollState == SCROLL_STATE_FLING);
	}

	@Override
	public void postOnAnimation(Runnable action) {
		// Advances flingTracker each time a frame callback is posted, keeping its current velocity
		// in step with elapsed time.
		flingTracker.computeScrollOffset();
		super.postOnAnimation(action);
	}

	private boolean transitionPending;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Locks only when rows past position 1 are visible, interception is on, the list is not
		// already locked and the last move was upward. transitionPending makes the next MOVE
		// restart the gesture on the pager.
		if (firstVisibleItem > 1 && interceptEnabled && !scrollLocked && deltaY < 0) {
			scrollLocked = true;
			transitionPending = true;
			if (isFlinging) {
				dispatchFlingRelease();
			}
		}
	}

	public void unlockScroll() {
		if (scrollLocked) {
			// Refuses to unlock while the last recorded move was upward, the same direction that
			// locks in onScroll.
			if (deltaY < 0) {
				return;
			}
			scrollLocked = false;
			transitionPending = true;
			if (isFlinging) {
				// scrollLocked is already false, so this CANCEL reaches the list itself and ends
				// its current touch before scrollHelper starts the replayed fling.
				MotionEvent cancel = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
				dispatchTouchEvent(cancel);
				cancel.recycle();
				dispatchScrollFling();
			}
			Log.i("hzd", "unlock in");
		}
	}

	public boolean isScrollLocked() {
		return scrollLocked;

	}

	public void lockScroll() {
		Log.i("hzd", "lock in");
		// Forces routing to the pager; the next MOVE performs the handoff.
		scrollLocked = true;
		transitionPending = true;
	}

	/**
	 * 跟踪另外一个滚动容器及其滚动状态
	 * 
	 * @param scroller
	 * @param state
	 */
	public void setExternalScroller(ListHelper scroller, int state) {
		// A FLING state from the other container marks this view as flinging, so unlockScroll
		// replays that container's velocity.
		isFlinging = (state == SCROLL_STATE_FLING);
		this.externalScroller = scroller;

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_MOVE: {
			headerPulled = false;
			currentY = ev.getY();
			// Positive when the finger moves up, the opposite sign to the deltaY field.
			int deltaY = (int) (lastDownY - currentY);
			lastDownY = currentY;
			int xm = (int) Math.abs(ev.getX() - downX);
			int ym = (int) Math.abs(currentY - downY);
			// Stretching starts only after the finger is more than touchSlop vertically from DOWN,
			// with the first row at the top and a mostly vertical drag.
			if (ym > touchSlop && getFirstVisiblePosition() <= 0) {
				// 下拉
				if (xm <= ym && headerLayout != null) {
					LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();

					if (params.height > collapsedHeight / pullRatio) {
						headerPulled = true;
					}
					// Pulling down grows the header, while pushing up shrinks it only while it is
					// above collapsedHeight. The result is clamped to [collapsedHeight,
					// maxHeaderHeight]; for example, 600 becomes 630 after a 30 px downward move.
					if (deltaY < 0 || params.height > collapsedHeight) {
						params.height -= deltaY;
						if (params.height > maxHeaderHeight) {
							params.height = maxHeaderHeight;
						} else if (params.height < collapsedHeight) {
							params.height = collapsedHeight;
						}
						headerLayout.setLayoutParams(params);
					}
				}

			}
			break;

		}

		case MotionEvent.ACTION_UP:
			if (headerPulled && pullListener != null) {
				pullListener.onRefresh();
			}
			if (headerLayout != null) {

				headerPulled = false;
				LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
				if (params.height > collapsedHeight) {
					// Animates from the current height back to collapsedHeight; computeScroll
					// applies each step.
					scroller.startScroll(0, params.height, 0, collapsedHeight - params.height);
					invalidate();
				}
			}

			break;
		default:
			break;
		}
		// Header handling never consumes the event, so ListView still scrolls normally.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Copies the animated Y into the header height on each frame and invalidates until the
		// scroller finishes.
		if (scroller.computeScrollOffset()) {
			LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
			params.height = scroller.getCurrY();
			headerLayout.setLayoutParams(params);
			invalidate();
		}
	}

	/**
	 * 设置下拉刷新监听
	 * 
	 * @param pullListener
	 */
	public void setPullListener(XXListView.RefreshCallback pullListener) {
		this.pullListener = pullListener;
	}

	private float pendingTouchY;

	/**
	 * Performs a lock change mid-gesture. On entering the lock, the list gets a CANCEL and the
	 * pager gets a DOWN at the same point shifted by headerOffset. On leaving it, the list and the
	 * pager both get a CANCEL and the list then gets a fresh DOWN. Returns true so the original
	 * MOVE goes no further.
	 */
	private boolean dispatchPendingTouch(MotionEvent event) {
		if (transitionPending) {
			transitionPending = false;
			pendingTouchY = event.getY();
			if (scrollLocked) {
				event.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(event);
				// A copy is needed because the original event has already been turned into a
				// CANCEL.
				MotionEvent down = MotionEvent.obtain(event);
				down.setLocation(event.getX(), event.getY() - headerOffset);
				down.setAction(MotionEvent.ACTION_DOWN);
				pager.dispatchTouchEvent(down);
				down.recycle();
			} else {
				event.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(event);
				pager.dispatchTouchEvent(event);
				MotionEvent down = MotionEvent.obtain(event);
				down.setAction(MotionEvent.ACTION_DOWN);
				super.dispatchTouchEvent(down);
				down.recycle();
			}
			return true;
		}
		return false;
	}

	public ViewPager getPager() {
		return pager;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
		if (pagerReady) {
			contentAdapter.notifyDataSetChanged();
		}
	}

	public void setFlingListener(FlingListener flingListener) {
		this.flingListener = flingListener;
	}

	/**
	 * On entering FLING, reads ListView's private velocity tracker and active pointer through
	 * reflection and starts flingTracker with the negated Y velocity. The start is 0 for
	 * non-negative speeds and Integer.MAX_VALUE otherwise, leaving the full int range to travel.
	 * Reflection failures are printed and leave the tracker stopped.
	 */
	void reportScrollStateChange(int newState) {
		if (newState == SCROLL_STATE_FLING) {
			try {
				flingTracker.abortAnimation();
				Field velocityTrackerField = AbsListView.class.getDeclaredField("mVelocityTracker");
				velocityTrackerField.setAccessible(true);
				VelocityTracker velocityTracker = (VelocityTracker) velocityTrackerField.get(this);
				Field pointerIdField = AbsListView.class.getDeclaredField("mActivePointerId");
				pointerIdField.setAccessible(true);
				flingVelocity = (int) (-velocityTracker.getYVelocity(pointerIdField.getInt(this)));
				int initialY = flingVelocity >= 0 ? 0 : Integer.MAX_VALUE;
				flingTracker.fling(0, initialY, 0, flingVelocity, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Repeated states are filtered so onScrollStateChanged runs only on a real change.
		if (newState != scrollState) {
			scrollState = newState;
			onScrollStateChanged(this, newState);
		}
	}

}
