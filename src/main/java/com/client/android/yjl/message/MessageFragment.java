/*
 * Shows the user's messages in a pull-to-refresh list, or a login layout when no user is cached. A
 * refresh requests page 1 through RefreshCallback, and a load-more requests the stored next page
 * through LoadMoreCallback. Both callbacks return to handleResponse, which parses the JSON,
 * advances the page and sets header and footer state. It also clears the shared messages list (on
 * refresh only) and refills it. HomeEvent posts switch between the list and the login view.
 */
package com.client.android.yjl.message;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.util.AppSettings;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.util.ImageLoader;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.event.LoginEvent;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.polling.PollingService;
import com.client.android.yjl.ui.LoginPage;
import com.client.android.yjl.widget.HideInputRelativeLayout;
import com.client.android.yjl.widget.XXListView;

import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;
import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class MessageFragment extends BaseWorkerFragment implements
		View.OnClickListener, XXListView.RefreshCallback {
	@ViewById
	public ImageView avatarView;
	@ViewById
	public View addressView;
	@ViewById
	public View noLoginLayout;
	@ViewById
	public View imView;
	@ViewById
	public HideInputRelativeLayout hideInputLayout;
	@ViewById
	public XXListView listView;
	private LoginPage loginHelper;

	private MessageAdapter adapter;
	public ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
	/**
	 * Next page to request on load more; onRefresh always asks for page 1, and every successful
	 * response sets this to the page after the one it returned.
	 */
	private int page = 1;
	/**
	 * There is one handler per request kind. The load mode each passes to handleResponse is what
	 * separates refresh from load-more: 1 appends, 2 replaces.
	 */
	private JsonHttpResponseHandler loadMoreCallback = new LoadMoreCallback(this);
	private JsonHttpResponseHandler refreshCallback = new RefreshCallback(this);

	@org.androidannotations.annotations.AfterViews
	public void initView() {
		// The fragment starts in the logged-out look with load-more off. It switches to the list
		// and starts a refresh only if a cached user is found.
		addressView.setVisibility(View.INVISIBLE);
		imView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.GONE);
		noLoginLayout.setVisibility(View.VISIBLE);
		avatarView.setImageBitmap(ImageLoader.toRoundBitmap(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.user_icon_defa), 200));
		loginHelper = new LoginPage((BaseBackgroundActivity) getActivity());
		loginHelper.setView(getView().findViewById(R.id.login_layout));
		adapter = new MessageAdapter(getActivity(), messages);
		listView.setAdapter(adapter);
		listView.setRefreshCallback(this);
		listView.setLoadMoreEnabled(false);
		listView.setHeaderVisible(true);
		// Called directly so the header's last-update text is filled before the first refresh.
		onPullStart();
		UserCache cache = UserCache.loadFromCache(getActivity());
		if(cache != null){
			showContent(cache);
			listView.footer.show();
			listView.startRefresh();
		}else{
			showNoLogin();
		}
	}

	private void showContent(UserCache user) {
		// Does nothing when the views are not bound or no user is given, so the current layout
		// stays.
		if (avatarView != null && user != null) {
			listView.setVisibility(View.VISIBLE);
			noLoginLayout.setVisibility(View.GONE);
		}
	}

	// package-private so the response callbacks can reach it
	void showFooterHint(boolean error) {
		// Turns load-more back on, since onLoadMore disables it while a request is out. The normal
		// footer text gets a fixed word substituted into its format string.
		listView.setLoadMoreEnabled(true);
		if (error)
			listView.setFooterHint(getResources().getString(
					R.string.xlistview_footer_hint_normal_error));
		else {
			listView.setFooterHint(String.format(getResources().getString(
					R.string.xlistview_footer_hint_normal), "消息"));
		}
	}

	/**
	 * When hasMore is false, only the footer loading state is set to false. When it is true, the
	 * footer loading state is also set to false, and then load-more is stopped and the footer is
	 * shown. Both failure callbacks pass true.
	 */
	public void finishLoad(boolean hasMore) {
		listView.stopRefresh();
		listView.setHeaderTime(getLastTimeText());
		if(!hasMore) listView.setFooterLoading(hasMore);
		else{
			listView.setFooterLoading(!hasMore);
			listView.stopLoadMore();
			listView.footer.show();
		}
	}

	private void showFooterSuccess() {
		listView.setLoadMoreEnabled(true);
		listView.setFooterHint(getResources().getString(R.string.xlistview_footer_hint_normal_success));
	}

	/**
	 * load is 1 for load-more and 2 for refresh. A non-200 status, a non-zero error code or a JSON
	 * failure ends in a toast and the error footer hint, without calling finishLoad.
	 */
	final void handleResponse(int statusCode, Header[] headers,
			JSONObject response, int load) {
		if (statusCode == HttpStatus.SC_OK) {
			try {
				ApiResponse resp = ApiResponse.fromJson(response);
				if (resp.getErrorCode() == 0) {
					// A successful response zeroes the stored unread count and posts a LoginEvent,
					// but only when the count was above zero.
					if (AppSettings.getInstance().getInt(PollingService.UN_MSG, 0) > 0) {
						AppSettings.getInstance().putInt(PollingService.UN_MSG, 0);
						de.greenrobot.event.EventBus.getDefault().post(new LoginEvent());
					}
					updateLastTime();
					JSONObject json = new JSONObject(resp.getData());
					boolean hasMore = json.getBoolean("hasMore");
					// The page number returned by the server plus one becomes the next load-more
					// page. For example, a response for page 3 sets page to 4.
					page = json.getInt("page");
					page++;
					if(hasMore) showFooterSuccess();
					else showFooterHint(false);
					finishLoad(hasMore);
					JSONArray list = json.getJSONArray("list");
					// On refresh the list is emptied before parsing, so page 1 replaces the old
					// items instead of duplicating them.
					if (load == 2) {
						messages.clear();
						adapter.notifyDataSetChanged();
					}
					ModelParser.fillMessages(list, messages);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(getActivity(), resp.getError());
					showFooterHint(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.show(getActivity(),
						"error: json error = " + statusCode);
				showFooterHint(true);
			}
		} else {
			showFooterHint(true);
			ToastUtils.show(getActivity(), "error: statusCode = " + statusCode);
		}
	}

	private void showNoLogin() {
		listView.setVisibility(View.GONE);
		noLoginLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loginHelper != null)
			loginHelper.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (loginHelper != null)
			loginHelper.pause();
		if (hideInputLayout != null)
			hideInputLayout.hideKeyboard();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loginHelper != null)
			loginHelper.resume();
		// If the polling service has counted unread messages, resuming starts a refresh. listView
		// is null if the views were never bound.
		if (listView != null
				&& AppSettings.getInstance().getInt(PollingService.UN_MSG, 0) > 0)
			listView.startRefresh();
	}

	@Override
	protected void onWorkerMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	public void onEventMainThread(HomeEvent event) {
		// Position 2 shows the list for the event's user and requests page 1. Position 1 starts
		// location on the login helper, shows the login layout and empties the list. Other
		// positions are ignored.
		if (event.position == 2) {
			showContent(event.item);
			onRefresh();
		} else if (event.position == 1) {
			if (loginHelper != null)
				loginHelper.startLocation();
			showNoLogin();
			messages.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		MemberApi.getMyMessage(getActivity(), 1, refreshCallback);
	}

	@Override
	public void onPullStart() {
		lastTime = getLastTime();
		listView.setHeaderTime((String.format(
				getActivity().getString(R.string.xlistview_header_last_time),
				DateFormatter.formatInterval(getActivity(), lastTime, new Date()))));
	}

	@Override
	public void onLoadMore() {
		// Load-more stays off until a response or a failure calls showFooterHint again.
		listView.setLoadMoreEnabled(false);
		MemberApi.getMyMessage(getActivity(), page, loadMoreCallback);
	}
}
