/*
 * Drives a pull-to-refresh list of recommended activities that has a subject header. setView adds
 * a hidden header, attaches an adapter over the shared items list and starts a refresh. refresh
 * and loadMore both call MemberApi.getIndexRecommend, with page 1 or page + 1, and pass the
 * response to ActivityRefreshHandler or ActivityLoadMoreHandler. Those handlers fill items, set
 * page, show the header and call back into showFooterHint, showLoadSuccess and onDataLoaded to set
 * the footer and load-more state. setMember changes the site code sent with later requests.
 */
package com.client.android.yjl.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.activities.ActivityListAdapter;
import com.client.android.yjl.activities.AddressItem;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseController;
import com.client.android.yjl.event.RefreshEvent;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.util.DateFormatter;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.widget.XXListView;

import java.util.ArrayList;
import java.util.Date;

public class ActivityDelegate extends BaseController implements
		XXListView.RefreshCallback {

	private static final String TAG = "ActivityDelegate";
	public XXListView listView;
	/**
	 * Last page number reported by the server; loadMore requests the page after it.
	 */
	int page;
	LinearLayout headerLayout;
	TextView subjectText;

	/**
	 * The adapter is built on this same list, so the handlers change it in place rather than
	 * replacing it.
	 */
	ArrayList<ActivityDetail> items = new ArrayList<ActivityDetail>();
	ActivityListAdapter adapter;

	public ActivityDelegate(BaseBackgroundActivity activity) {
		super(activity);
	}

	@Override
	public void setView(View view) {
		super.setView(view);
		listView = (XXListView) view;
		headerLayout = (LinearLayout) View.inflate(activity,
				R.layout.item_head_fragment_activies_su, null);

		listView.addHeaderView(headerLayout);
		subjectText = (TextView) headerLayout.findViewById(R.id.sell);
		// The header stays hidden until a response carries a subject.
		setHeaderContentVisibility(View.GONE);
		adapter = new ActivityListAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setRefreshCallback(this);
		listView.setLoadMoreEnabled(false);
		listView.setAutoLoadMore(true);
		listView.footer.show();
		refresh();
		listView.requestLayout();
		headerLayout.setVisibility(View.GONE);
		setHeaderContentVisibility(View.GONE);
		onPullStart();
	}

	@Override
	public void onRefresh() {
		refresh();
		// Also posts a RefreshEvent on the default EventBus; BannerDelegate has a handler that
		// reloads its banners on it.
		de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent());
	}

	@Override
	public void onPullStart() {
		// The header shows how long ago the last load was, formatted by DateFormatter against the
		// current time.
		lastTime = getLastTime();
		listView.setHeaderTime(String.format(
				activity.getString(R.string.xlistview_header_last_time),
				DateFormatter.formatInterval(activity, lastTime, new Date())));
	}

	@Override
	public void onLoadMore() {
		// Load-more is turned off first, so the list cannot start a second load until a handler
		// turns it back on.
		listView.setLoadMoreEnabled(false);
		loadMore();
	}

	private void loadMore() {
		ActivityLoadMoreHandler handler = new ActivityLoadMoreHandler(this);
		// member_code stays null when the cached user id is null or empty.
		String member_code = null;
		if (!TextUtils.isEmpty(UserCache.getCachedUserId(activity))) {
			member_code = UserCache.getCachedUserId(activity);
		}
		HttpLogger.log(TAG, "member_code : " + member_code);
		String site_code = getSiteCode();

		// Example: after a response reporting page 2, this requests page 3.
		MemberApi.getIndexRecommend(activity, member_code, site_code, page + 1,
				handler);
	}

	void setHeaderContentVisibility(int visibility) {
		for (int i = 0; i < headerLayout.getChildCount(); i++) {
			headerLayout.getChildAt(i).setVisibility(visibility);
		}
	}

	private void refresh() {
		ActivityRefreshHandler handler = new ActivityRefreshHandler(this);
		String member_code = null;
		if (!TextUtils.isEmpty(UserCache.getCachedUserId(activity))) {
			member_code = UserCache.getCachedUserId(activity);
		}
		String site_code = getSiteCode();

		MemberApi.getIndexRecommend(activity, member_code, site_code, 1,
				handler);
	}

	/**
	 * Returns "0" until setMember supplies an AddressItem.
	 */
	private String getSiteCode() {
		if (member != null) {
			return member.getCode();
		}
		return "0";
	}

	private AddressItem member;

	public void onDataLoaded(boolean hasMore) {
		listView.stopRefresh();
		listView.setHeaderTime(getLastTimeText());

		// When hasMore is false, load-more is turned off. Otherwise it is turned on, any running
		// load-more is stopped and the footer is shown.
		if (!hasMore) {
			listView.setLoadMoreEnabled(hasMore);
		} else {
			listView.setLoadMoreEnabled(hasMore);
			listView.stopLoadMore();
			listView.footer.show();
		}
	}

	/**
	 * Turns load-more back on and shows either the error hint or the normal hint filled with a
	 * fixed label.
	 */
	void showFooterHint(boolean error) {
		listView.setLoadMoreEnabled(true);
		if (error) {
			listView.setFooterHint(activity.getResources().getString(
					R.string.xlistview_footer_hint_normal_error));
		} else {
			listView.setFooterHint(String.format(
					activity.getResources().getString(
							R.string.xlistview_footer_hint_normal), "活动"));
		}
	}

	final void showLoadSuccess() {
		listView.setLoadMoreEnabled(true);
		listView.setFooterHint(activity.getResources().getString(
				R.string.xlistview_footer_hint_normal_success));
	}

	/**
	 * Clears the shown items so that only results for the new site appear. It starts no request
	 * itself, and before setView only the member is stored.
	 */
	public void setMember(AddressItem item) {
		member = item;
		if (adapter == null) {
			return;
		}
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void resetItems() {
		if (adapter != null) {
			// Resets the detail-loaded and zan flags on every item, then redraws the list.
			for (int i = 0; i < this.items.size(); i++) {
				items.get(i).setDetailLoaded(false);
				items.get(i).setZan(false);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void resume() {
		super.resume();
	}
}
