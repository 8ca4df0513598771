/*
 * A ListView with a pull-down refresh header and a pull-up load-more footer. onTouchEvent passes
 * finger movement divided by PULL_RESISTANCE to handleOverScroll, which grows the header's visible
 * height at the top or the footer's bottom margin at the end. On release, thresholds decide
 * whether onRefresh or onLoadMore runs. A shared Scroller animates the part last reset, and
 * scrollTarget tells computeScroll which one. The view is its own scroll listener and forwards to
 * the listener given through setOnScrollListener.
 */
package com.client.android.yjl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.overscroll.ImageManager;
import com.client.android.yjl.overscroll.ListHelper;

/**
 * 自定义listview，实现点击底部时，重新加载更多
 */

public class XXListView extends ListView implements AbsListView.OnScrollListener {

	private static final float PULL_RESISTANCE = 1.8f; // 滑动阻力系数
	/**
	 * Compared with the footer's bottom margin, in pixels.
	 */
	private static final int LOAD_MORE_THRESHOLD = 50; // 距离threshold时开始加载更多

	private static final int MODE_HEADER = 0; // 当前滚动的是顶部
	private static final int MODE_FOOTER = 1; // 当前滚动的是底部
	private static final int SCROLL_DURATION_MS = 400; // 回弹动画时间400ms

	private Scroller scroller; // 顶部和底部回弹时的位移动画
	private int scrollTarget; // 滑动的目标（顶部或者底部）

	/**
	 * Receives every callback after the internal handling, because setOnScrollListener is
	 * overridden to store it here.
	 */
	private AbsListView.OnScrollListener scrollListener; // 用户设定的滚动事件监听器

	private String logTag = "XListView";

	/**
	 * -1 means no baseline; onTouchEvent seeds it from the first event it sees.
	 */
	private float lastRawY = -1; // 最后滚动的坐标
	private boolean enablePullRefresh = true; // 允许下拉刷新
	/**
	 * Set on a release past headerRefreshHeight or by startRefresh. While it is true,
	 * resetHeaderHeight parks the header at headerRefreshHeight instead of 0.
	 */
	public boolean refreshing = false;//正在刷新
	public boolean loadMoreEnabled = true;//允许加载更多
	private boolean footerAdded = false;//底部是否添加
	protected int touchSlop;
	private boolean autoLoadMore = true;// listview滑动到最下面的时候是否需要自动加载更多
	public boolean footerEnabled = true;//底部是否显示

	/** 是否禁止下拉刷新 */
	protected boolean pullLocked = false;

	private XListViewHeader header; // 顶部view
	private TextView headerTime;// 顶部label
	public XListViewFooter footer; // 底部view

	private RefreshCallback refreshCallback; // 刷新回调

	/**
	 * Built with the instance, before init runs, and called only while forwardScrollEvents is
	 * true.
	 */
	private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener pauseOnScrollListener = new XXListViewScrollListener(this, ImageManager.getInstance().getImageLoader(), true, true);
	private boolean forwardScrollEvents;

	/**
	 * Y at DOWN in view coordinates, used only for the touchSlop check.
	 */
	private float touchDownY = 0;

	public XXListView(Context context) {
		super(context);
		init(context);
	}

	public XXListView(Context context, AttributeSet attrs) {
		super(context, attrs, R.style.XlistView);
		init(context);
	}

	public XXListView(Context context, AttributeSet attrs, int defStyle) {
		// The defStyle parameter is not used; R.style.XlistView is passed instead.
		super(context, attrs, R.style.XlistView);
		init(context);
	}

	public void removeHeader() {
		this.removeHeaderView(header);

	}

	/**
	 * 设置是否把滚动事件转发给图片加载的滚动监听
	 * 
	 * @param forwardScrollEvents
	 */
	public void setForwardScrollEvents(boolean forwardScrollEvents) {
		this.forwardScrollEvents = forwardScrollEvents;

	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());

		// Registers on super so this view gets the scroll events itself; the overridden
		// setOnScrollListener would only store the listener.
		super.setOnScrollListener(this);

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		//添加headerView
		header = new XListViewHeader(context);
		header.setClickable(true);
		headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);

		//添加footerView
		footer = new XListViewFooter(context);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new XXListViewLayoutListener(this));

		// 初始化文案
		header.setNormalHint(getResources().getString(R.string.xlistview_header_hint_normal));
		header.setReadyHint(getResources().getString(R.string.xlistview_header_hint_ready));
		header.setLoadingHint(getResources().getString(R.string.xlistview_header_hint_loading));
		footer.setEmptyHint(getResources().getString(R.string.xlistview_footer_hint_empty));
		footer.setNormalHint(String.format(getResources().getString(R.string.xlistview_footer_hint_normal), "数据"));
		footer.setReadyHint(getResources().getString(R.string.xlistview_footer_hint_ready));

	}

	/**
	 * 加入底部尾巴
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// footerAdded keeps the footer from being added more than once across setAdapter calls,
		// and it is added before super.setAdapter. Each call installs a new RetryClickListener on
		// the footer.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		footer.setClickable(true);
		header.setClickable(true);

		footer.setOnClickListener(new RetryClickListener(this));

		super.setAdapter(adapter);
	}

	/**
	 * 设置顶部是否可见
	 * 
	 * @param visible
	 */
	public void setHeaderVisible(boolean visible) {
		// Hiding only makes the content invisible. The header can still be pulled open, but it
		// will not change state or trigger a refresh.
		enablePullRefresh = visible;
		// 隐藏则不绘制
		if (!enablePullRefresh) {
			headerContent.setVisibility(INVISIBLE);
		} else {
			headerContent.setVisibility(VISIBLE);
		}
	}

	/**
	 * 设置是否允许加载更多
	 * 
	 * @param enable
	 */
	public void setLoadMoreEnabled(boolean enable) {
		// Re-enabling clears loadingMore, resets the footer to state 0 and installs a load-more
		// click listener. Disabling hides the footer and removes its click listener.
		loadMoreEnabled = enable;
		if (!loadMoreEnabled) {
			footer.hide();
			footer.setOnClickListener(null);//移除点击事件
		} else {
			loadingMore = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new XXListViewLoadMoreListener(this));
		}
	}

	public void finishRefresh() {
		// Animates the header closed through resetHeaderHeight. stopRefresh, by contrast, drops
		// the header to 0 at once and also resets the footer.
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();

		}
	}

	/**
	 * 停止刷新，恢复视图状态
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setVisibleHeight(0);

			footer.setState(0);

			// 在非UI线程使用
			postInvalidate();

		}
	}

	/**
	 * 停止加载，恢复视图状态
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setState(0);
		}
	}

	/**
	 * 设置顶部时间
	 */
	public void setHeaderTime(String text) {
		headerTime.setText(text);
	}

	/**
	 * 通知上层view，header已经滑动
	 */
	private void notifyScrollListener() {
		// Only listeners that implement HeaderScrollListener hear about header movement.
		if (scrollListener instanceof HeaderScrollListener) {
			((HeaderScrollListener) scrollListener).onHeaderScroll(this);

		}

	}

	/**
	 * 更新头部
	 * 
	 * @param delta
	 */
	private void updateHeader(float delta) {
		// The delta is truncated to int before it is added, so 5.6 adds 5. Past
		// headerRefreshHeight the header shows state 1, below it state 0, unless it is refreshing
		// or disabled. setSelection(0) keeps the header row at the top while it grows.
		header.setVisibleHeight((int) delta + header.getVisibleHeight());

		if (enablePullRefresh && !refreshing) {

			if (header.getVisibleHeight() > headerRefreshHeight) {
				//ready表示完全拉开
				header.setState(1);
			} else {
				//normal表示没有完全拉开
				header.setState(0);
			}
		}

		setSelection(0);
	}

	/**
	 * 复位高度
	 */
	private void resetHeaderHeight() {
		// Chooses the end height: 0 normally, or headerRefreshHeight while refreshing and pulled
		// beyond it. A closed header, or a refreshing one at or below that height, is left alone.
		// For example, when refreshing with a refresh height of 180 and a height of 300, it
		// animates 300→180 over 400 ms.
		int height = header.getVisibleHeight();
		if (height == 0) {
			return;

		}

		if (refreshing && height <= headerRefreshHeight) {
			return;

		}

		int finalHeight = 0;

		if (refreshing && height > headerRefreshHeight) {
			finalHeight = headerRefreshHeight;
		}

		scrollTarget = MODE_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION_MS);
		postInvalidate();
	}

	/**
	 * 更新底部状态
	 * 
	 * @param delta
	 */
	private void updateFooter(float delta) {
		// Above 50 px the footer shows state 1, otherwise state 0, unless loading is running or
		// load-more is off. The margin itself is updated in every case.
		final int height = footer.getBottomMargin() + (int) delta;

		if (loadMoreEnabled && !loadingMore) {
			if (height > LOAD_MORE_THRESHOLD) {
				//完全拉开
				footer.setState(1);
			} else {
				//没有完全拉开
				footer.setState(0);
			}
		}

		footer.setBottomMargin(height);
	}

	/**
	 * 重置底部高度大小
	 */
	private void resetFooterHeight() {
		int height = footer.getBottomMargin();

		// Only a positive margin is animated back to 0.
		if (height > 0) {
			scrollTarget = MODE_FOOTER;
			scroller.startScroll(0, height, 0, -height, SCROLL_DURATION_MS);
			invalidate();
		}
	}

	/**
	 * 启动加载更多
	 */
	final synchronized void startLoadMore() {
		// The synchronized check-and-set stops a second load from starting while one runs. If the
		// footer is hidden, loadingMore and state 2 are still set and only onLoadMore is skipped.
		if (loadingMore) {
			return;

		}

		loadingMore = true;
		footer.setState(2);

		if (null != refreshCallback) {
			if (!footer.isHidden()) {
				refreshCallback.onLoadMore();
			}
		}
	}

	/** 是否正在加载更多 */
	public boolean loadingMore;
	/**
	 * Inner content of the header, which setHeaderVisible toggles.
	 */
	RelativeLayout headerContent;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final float deltaY;
		// With no baseline (after UP or CANCEL, or when DOWN did not reach this view), the current
		// event becomes the baseline.
		if (lastRawY == -1) {
			lastRawY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			//设置滑动起点
			lastRawY = ev.getRawY();

			touchDownY = ev.getY();
			// onPullStart fires on every DOWN unless pulls are locked.
			if (null != refreshCallback && !pullLocked) {
				refreshCallback.onPullStart();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			//手指移动时，判断当前的坐标是否和开始的坐标点位置相同，如果
			//不同，才移动
			if ((int) Math.abs(ev.getY() - touchDownY) > touchSlop) {
				deltaY = ev.getRawY() - lastRawY;//得到偏移量
				lastRawY = ev.getRawY();
				//处理顶部还是底部移动
				handleOverScroll(deltaY);
			}
			break;

		case MotionEvent.ACTION_UP:
			//手指抬起，将坐标点设为默认值
			lastRawY = -1;

			//当前位置显示在第一个
			if (getFirstVisiblePosition() == 0) {

				//容许下拉刷新&&移动的距离大于头部刷新的位置
				if (enablePullRefresh && header.getVisibleHeight() > headerRefreshHeight) {

					// With pulls locked, the release leaves the switch here, skipping the state
					// change, the callback and the reset.
					if (pullLocked) {
						break;
					}
					header.setState(2);

					//通知上层view，可以进行刷新操作
					if (refreshCallback != null && !refreshing) {
						refreshCallback.onRefresh();
					}

					refreshing = true;
				}
				resetHeaderHeight();

			} else if (footerEnabled && getLastVisiblePosition() == lastTotalItemCount - 1) {

				// At the end of the list, a footer margin above 50 starts loading, and the margin
				// is then animated back.
				if (loadMoreEnabled && footer.getBottomMargin() > LOAD_MORE_THRESHOLD) {
					startLoadMore();
				}

				resetFooterHeight();
			}

			break;

		case MotionEvent.ACTION_CANCEL:
			//手势被上层拦截，拉开的顶部或底部回弹，不刷新也不加载
			lastRawY = -1;
			if (getFirstVisiblePosition() == 0) {
				resetHeaderHeight();
			} else {
				resetFooterHeight();
			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Header height that triggers a refresh and where a refreshing header rests. It is not
	 * assigned in this class.
	 */
	int headerRefreshHeight;// 顶部刷新的位置
	/**
	 * Total item count from the last onScroll, headers and footers included, so the last row index
	 * is this value minus 1.
	 */
	private int lastTotalItemCount;//加载视图最后一项

	public void startRefresh() {
		// Opens the header to headerRefreshHeight from code and calls onPullStart and then
		// onRefresh. The resetHeaderHeight call returns at once here, because the height equals
		// the refresh height while refreshing.
		if (!refreshing) {

			header.setVisibleHeight(headerRefreshHeight);

			refreshing = true;
			setSelection(0);

			header.setState(2);

			resetHeaderHeight();

			if (refreshCallback != null) {

				refreshCallback.onPullStart();
				refreshCallback.onRefresh();
			}

		}
	}

	public void triggerLoadMore() {
		// Simulates a pull to the threshold: the margin is set to 50, so resetFooterHeight
		// animates it from 50 to 0 after startLoadMore. loadMoreEnabled is not checked here.
		if (footerEnabled && !loadingMore) {
			footer.setBottomMargin(LOAD_MORE_THRESHOLD);

			startLoadMore();
			resetFooterHeight();
		}
	}

	public void removeFooter() {
		// footerEnabled makes repeated calls no-ops; the footer is reset and hidden before it
		// leaves the list.
		if (footerEnabled) {
			footerEnabled = false;
			footer.resetState();
			footer.hide();
			removeFooterView(footer);

		}
	}

	/**
	 * 底部显示状态转换
	 * 
	 * @param loading
	 */
	public void setFooterLoading(boolean loading) {
		if (loading) {
			footer.setLoading(true);
		} else {
			footer.setLoading(false);

		}

	}

	public void addFooter() {
		// Mirrors removeFooter: only re-adds the footer when it was removed, resetting and showing
		// it first.
		if (!footerEnabled) {
			footer.resetState();
			footerEnabled = true;
			footer.show();
			addFooterView(footer);
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	/**
	 * 点击底部时重新加载更多
	 */
	void retry() {
		startLoadMore();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	/**
	 * 处理上下滚动
	 * 
	 * @param deltaY
	 */
	private void handleOverScroll(float deltaY) {

		//如果当前是第一项,并且显示的值大于零，
		//或者滑动偏移量大于零，就说明是下拉刷新
		if (getFirstVisiblePosition() == 0 && (header.getVisibleHeight() > 0 || deltaY > 0)) {
			//往下拉
			if (!pullLocked) {
				updateHeader(deltaY / PULL_RESISTANCE);
				notifyScrollListener();
			}
			//如果当前是最后一项，并且底部已拉开或者向上滑动，说明就是加载更多了
		} else if (footerEnabled && getLastVisiblePosition() == lastTotalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) {
			//往上拉
			updateFooter(-deltaY / PULL_RESISTANCE);
		}
	}

	@Override
	public void computeScroll() {
		//Scroller本身不能实现view的滚动或者动画过程，它是仅仅用于记录view滚动的或者动画的状态。这种结合componentScroll相关的方法，我们就基本可以实现view的滚动效果的事实传递了。
		//滚动或者动画是否在继续，true表示scroll或者animation没有完成，反之，则完成了
		if (scroller.computeScrollOffset()) {
			//查询当前的滚动到的位置
			if (scrollTarget == MODE_HEADER) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}

			postInvalidate();
			notifyScrollListener();
		}

		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Stores the listener instead of registering it; this view stays the real listener and
		// forwards to it.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (forwardScrollEvents) {
			pauseOnScrollListener.onScrollStateChanged(view, state);
		}
		// With auto load on, any state change loads more when the footer is the last visible row.
		// An exception from getPositionForView leaves footerVisible false.
		if (autoLoadMore && !loadingMore && footerEnabled) {
			boolean footerVisible = false;
			try {
				footerVisible = view.getPositionForView(footer) == view.getLastVisiblePosition();
			} catch (Exception e) {
			}
			if (footerVisible) {
				triggerLoadMore();
			}
		}

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, state);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (forwardScrollEvents) {
			pauseOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Recorded for the last-row checks in onTouchEvent and handleOverScroll.
		lastTotalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

	}

	/**
	 * 设置刷新顶部回调
	 */
	public void setRefreshCallback(RefreshCallback callback) {
		this.refreshCallback = callback;
	}

	/**
	 * 设置footer的文字
	 */
	public void setFooterHint(String hint) {
		if (footer != null && !TextUtils.isEmpty(hint)) {
			footer.setHint(hint);
		}
	}

	public interface RefreshCallback {
		/**
		 * 刷新数据
		 */
		public void onRefresh();

		/***
		 * 开始触摸或开始刷新时回调
		 */
		public void onPullStart();

		/**
		 * 加载更多数据
		 */
		public void onLoadMore();
	}

	/**
	 * A scroll listener that also hears header height changes, from drags and from reset
	 * animations.
	 */
	public static interface HeaderScrollListener extends AbsListView.OnScrollListener {
		public void onHeaderScroll(View header);
	}

	/**
	 * Gets frame and fling-start notices; it is separate from RefreshCallback.
	 */
	ListHelper.FlingCallback pullListener;

	/**
	 * 设置惯性专用的滚动监听
	 * 
	 * @param pullListener
	 */
	public void setPullListener(ListHelper.FlingCallback pullListener) {
		this.pullListener = pullListener;
	}

	@SuppressLint("NewApi")
	@Override
	public void postOnAnimation(Runnable action) {
		// Gives pullListener a hook each time a frame callback is posted, for example while the
		// list flings.
		if (pullListener != null) {
			pullListener.onComputeScroll();
		}
		super.postOnAnimation(action);
	}

	private int scrollState;

	/**
	 * Each report of FLING notifies pullListener.onFlingStart. Repeated states are filtered before
	 * onScrollStateChanged runs.
	 */
	void reportScrollStateChange(int newState) {
		if (newState == SCROLL_STATE_FLING) {
			if (pullListener != null) {
				pullListener.onFlingStart(this);
			}
		}
		if (newState != scrollState) {
			scrollState = newState;
			onScrollStateChanged(this, newState);
		}

	}

}
