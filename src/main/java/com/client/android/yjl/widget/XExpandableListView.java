/*
 * Expandable list with a pull-down refresh header and a load-more footer. During a drag, movement
 * resizes the header while the list is at the top, or stretches the footer's bottom margin while
 * it is at the bottom, both damped by PULL_RESISTANCE. On release, a header pulled past its
 * content height starts a refresh, and a footer margin past LOAD_MORE_THRESHOLD starts a load. The
 * refreshing and loadingMore flags block a second start until stopRefresh or stopLoadMore clears
 * them. Scroll events reach this view first and are then passed on to any outer listener.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.overscroll.ListHelper;

/**
 * 可展开的下拉刷新列表，方法名与XXListView相同
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private static final float PULL_RESISTANCE = 1.8f; // 滑动阻力系数
	/**
	 * Measured in raw pixels of footer bottom margin, not scaled by density.
	 */
	private static final int LOAD_MORE_THRESHOLD = 50; // 底部拉开超过它时加载更多

	/**
	 * -1 means no reference point yet; the next event seeds it so its delta is zero.
	 */
	private float lastRawY = -1;
	private boolean enablePullRefresh = true;
	private boolean refreshing;
	private boolean loadMoreEnabled = true;
	private boolean loadingMore;
	private boolean autoLoadMore = true;
	private boolean footerEnabled = true;
	/**
	 * Keeps repeated setAdapter calls from adding the footer more than once.
	 */
	private boolean footerAdded;

	private XListViewHeader header;
	private RelativeLayout headerContent;
	private TextView headerTime;
	public XListViewFooter footer;

	private XXListView.RefreshCallback refreshCallback;
	private AbsListView.OnScrollListener scrollListener;
	private ListHelper.FlingCallback pullListener;

	public XExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super is called because this class's own setOnScrollListener only stores an outer
		// listener; registering this object is what lets onScrollStateChanged trigger automatic
		// loading.
		super.setOnScrollListener(this);
		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		footer = new XListViewFooter(context);

		header.setNormalHint(getResources().getString(R.string.xlistview_header_hint_normal));
		header.setReadyHint(getResources().getString(R.string.xlistview_header_hint_ready));
		header.setLoadingHint(getResources().getString(R.string.xlistview_header_hint_loading));
		footer.setEmptyHint(getResources().getString(R.string.xlistview_footer_hint_empty));
		footer.setNormalHint(String.format(getResources().getString(R.string.xlistview_footer_hint_normal), "数据"));
		footer.setReadyHint(getResources().getString(R.string.xlistview_footer_hint_ready));
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		footer.setOnClickListener(this);
		super.setAdapter(adapter);
	}

	public void setRefreshCallback(XXListView.RefreshCallback callback) {
		this.refreshCallback = callback;
	}

	public void setHeaderVisible(boolean visible) {
		enablePullRefresh = visible;
		// Turning this off also stops the pull gesture, but startRefresh does not check the flag
		// and can still refresh.
		headerContent.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void setHeaderTime(String text) {
		headerTime.setText(text);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setLoadMoreEnabled(boolean enable) {
		loadMoreEnabled = enable;
		if (!enable) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			// Re-enabling clears loadingMore, so a load that never called stopLoadMore cannot
			// block the next one.
			loadingMore = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(this);
		}
	}

	public void setFooterHint(String hint) {
		if (!TextUtils.isEmpty(hint)) {
			footer.setHint(hint);
		}
	}

	public void addFooter() {
		if (!footerEnabled) {
			// resetState switches the footer text to the empty-data hint.
			footer.resetState();
			footerEnabled = true;
			footer.show();
		}
	}

	public void removeFooter() {
		if (footerEnabled) {
			footerEnabled = false;
			footer.resetState();
			footer.hide();
		}
	}

	public void startRefresh() {
		if (!refreshing) {
			refreshing = true;
			// Opens the header to its content height. If the content has not been laid out yet,
			// that height is 0 and the header stays closed while in state 2.
			header.setVisibleHeight(headerContent.getHeight());
			header.setState(2);
			setSelection(0);
			if (refreshCallback != null) {
				// A programmatic refresh fires onPullStart and then onRefresh, the same pair a
				// touch that starts with ACTION_DOWN and is released past the threshold produces.
				refreshCallback.onPullStart();
				refreshCallback.onRefresh();
			}
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setVisibleHeight(0);
			header.setState(0);
		}
	}

	final void startLoadMore() {
		// Does nothing while a load is running, after removeFooter, or while the footer is
		// collapsed, which setLoadMoreEnabled(false) causes.
		if (loadingMore || !footerEnabled || footer.isHidden()) {
			return;
		}
		loadingMore = true;
		footer.setState(2);
		if (refreshCallback != null) {
			refreshCallback.onLoadMore();
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setState(0);
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds the reference point when the gesture's down event was not seen here, so the first
		// move does not jump.
		if (lastRawY == -1) {
			lastRawY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = ev.getRawY();
			if (refreshCallback != null) {
				refreshCallback.onPullStart();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastRawY;
			lastRawY = ev.getRawY();
			// The header changes only at the top of the list and only while it is already open or
			// the finger moves down; moving up shrinks an open header.
			if (enablePullRefresh && getFirstVisiblePosition() == 0 && (header.getVisibleHeight() > 0 || deltaY > 0)) {
				// A 90px downward move divided by 1.8 opens the header by 50px.
				header.setVisibleHeight(header.getVisibleHeight() + (int) (deltaY / PULL_RESISTANCE));
				if (!refreshing) {
					// State 1 once the header is pulled past its content height, otherwise 0;
					// skipped while refreshing so the loading text stays.
					header.setState(header.getVisibleHeight() > headerContent.getHeight() ? 1 : 0);
				}
				// Keeps the list pinned to its first row while the header resizes.
				setSelection(0);
			} else if (loadMoreEnabled && footerEnabled && getLastVisiblePosition() == getCount() - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// deltaY is negative on an upward drag, so subtracting it grows the margin: a 90px
				// drag up adds 50px.
				footer.setBottomMargin(footer.getBottomMargin() - (int) (deltaY / PULL_RESISTANCE));
				if (!loadingMore) {
					footer.setState(footer.getBottomMargin() > LOAD_MORE_THRESHOLD ? 1 : 0);
				}
			}
			break;
		default:
			// Every action other than down and move ends the gesture, including up and cancel.
			lastRawY = -1;
			if (enablePullRefresh && !refreshing && header.getVisibleHeight() > headerContent.getHeight()) {
				refreshing = true;
				header.setState(2);
				if (refreshCallback != null) {
					refreshCallback.onRefresh();
				}
			}
			// During a refresh the header settles back to at most its content height; otherwise it
			// closes completely.
			header.setVisibleHeight(refreshing ? Math.min(header.getVisibleHeight(), headerContent.getHeight()) : 0);
			if (footer.getBottomMargin() > LOAD_MORE_THRESHOLD) {
				startLoadMore();
			}
			// The footer margin is reset after every release, whether or not a load started.
			footer.setBottomMargin(0);
			break;
		}
		// The parent still receives every event, so the list scrolls normally alongside the pull
		// handling.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Stores the outer listener instead of replacing this object, which stays registered from
		// the constructor.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Fires on any scroll state change while the last position is visible; that position
		// includes the header and footer rows. startLoadMore's own checks prevent repeat loads.
		if (autoLoadMore && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, state);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 设置惯性专用的滚动监听
	 */
	public void setPullListener(ListHelper.FlingCallback pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void postOnAnimation(Runnable action) {
		// Tells the fling listener about each animation step this view posts, then posts as usual.
		if (pullListener != null) {
			pullListener.onComputeScroll();
		}
		super.postOnAnimation(action);
	}
}
