/*
 * Lists the user's vouchers in a pull-to-refresh list with paging. initViews sets up the adapter
 * and footer and starts a refresh. The list's callbacks request page 1 on refresh or currentPage
 * on load-more through MemberApi, each with its own response handler. handleResponse parses the
 * ApiResponse, advances currentPage while hasMore is true, sets the footer hint and load-more
 * state, and fills the shared vouchers list, clearing it first for request code 2. VoucherAdapter
 * renders that list.
 */
package com.client.android.yjl.myhome;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.XXListView;

import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@org.androidannotations.annotations.EFragment
public class VoucherListFragment extends BaseWorkerFragment implements XXListView.RefreshCallback {

	@Override
	protected void onWorkerMessage(Message msg) {
	}

	@ViewById
	XXListView listView;
	private VoucherAdapter adapter;
	ArrayList<Voucher> vouchers = new ArrayList<Voucher>();
	/**
	 * Next page for load-more; starts at 1 and becomes the response's page + 1 only when hasMore
	 * is true. Example: page 3 with hasMore true makes the next load-more ask for page 4.
	 */
	private int currentPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_voucher_list, null);
	}

	@org.androidannotations.annotations.AfterViews
	public void initViews() {
		adapter = new VoucherAdapter();
		listView.setAdapter(adapter);

		listView.setRefreshCallback(this);

		// The footer is removed here and in onLoadMore; the footer helpers add it back when a
		// response arrives.
		listView.removeFooter();
		listView.setHeaderVisible(true);

		listView.footer.show();

		// Puts the list in its refreshing state; onPullStart then fills the header's last-updated
		// text.
		listView.startRefresh();

		onPullStart();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always asks for page 1; refreshHandler passes request code 2, which clears
		// the list before filling.
		MemberApi.getVoucher(getActivity(), 1, refreshHandler);
	}

	@Override
	public void onPullStart() {
		// lastTime is formatted as the interval between it and now.
		lastTime = getLastTime();
		listView.setHeaderTime(String.format(
				getString(R.string.xlistview_header_last_time), DateFormatter
						.formatInterval(getActivity(), lastTime, new Date())));
	}

	@Override
	public void onLoadMore() {
		listView.removeFooter();
		// Uses the page computed from the last hasMore response, or 1 before there has been one.
		MemberApi.getVoucher(getActivity(), currentPage, loadMoreHandler);
	}

	final void handleResponse(int statusCode, Header[] headers,
			JSONObject response, int requestCode) {
		// Responses arriving after the fragment stops being active are dropped without touching
		// views or the footer.
		if (!isActive())
			return;
		if (statusCode == HttpStatus.SC_OK) {
			try {
				ApiResponse resp = ApiResponse.fromJson(response);
				// Error code 0 is success; any other code shows the server's error text and the
				// error footer.
				if (resp.getErrorCode() == 0) {
					updateLastTime();
					// Empty data, null "list" and null "hasMore" all show the end-of-results hint;
					// finishLoad(true) still leaves load-more on, as after an error.
					if (TextUtils.isEmpty(resp.getData())) {
						showEmptyFooter();
						finishLoad(true);
						return;
					}

					JSONObject data = new JSONObject(resp.getData());
					if (data.isNull("list")) {
						showEmptyFooter();
						finishLoad(true);
						return;
					}

					if (data.isNull("hasMore")) {
						showEmptyFooter();
						finishLoad(true);
						return;
					}

					// page is read only when hasMore is true; a missing page then throws
					// JSONException and takes the error path.
					boolean hasMore = data.getBoolean("hasMore");
					if (hasMore)
						currentPage = data.getInt("page") + 1;

					if (hasMore)
						showMoreFooter();
					else
						updateFooterState(false);
					finishLoad(hasMore);

					JSONArray jsonArray = data.getJSONArray("list");
					// Request code 2 marks a refresh response: old vouchers are removed so the first
					// page replaces rather than appends.
					if (requestCode == 2) {
						vouchers.clear();
						adapter.notifyDataSetChanged();
					}

					// Load-more pages are appended after the vouchers already in the list.
					ModelParser.fillVouchers(jsonArray, vouchers);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(getActivity(), resp.getError());
					updateFooterState(true);
					finishLoad(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils
						.show(getActivity(), "error: json error = " + statusCode);
				updateFooterState(true);
				finishLoad(true);
			}
		} else {
			updateFooterState(true);
			finishLoad(true);
			ToastUtils.show(getActivity(), "error: statusCode = " + statusCode);
		}
	}

	/**
	 * true shows the error hint; false shows the end-of-list hint filled with the voucher word,
	 * the same text showEmptyFooter sets.
	 */
	void updateFooterState(boolean error) {
		listView.addFooter();
		if (error) {
			listView.setFooterHint(getResources().getString(
					R.string.xlistview_footer_hint_normal_error));
		} else {
			listView.setFooterHint(String.format(
					getResources().getString(
							R.string.xlistview_footer_hint_normal),
					"抵用券"));
		}
	}

	private void showEmptyFooter() {
		listView.addFooter();
		listView.setFooterHint(String.format(
				getResources().getString(R.string.xlistview_footer_hint_normal),
				"抵用券"));
	}

	private void showMoreFooter() {
		listView.addFooter();
		listView.setFooterHint(getResources().getString(
				R.string.xlistview_footer_hint_normal_success));
	}

	/**
	 * Load-more is on only when hasMoreData is true; only the true branch also stops the
	 * load-more animation and refreshes the footer.
	 */
	public void finishLoad(boolean hasMoreData) {

		// handleResponse calls this in every branch, so the refresh indicator stops and the header
		// time updates whatever the outcome.
		listView.stopRefresh();
		listView.setHeaderTime(getLastTimeText());
		if (hasMoreData == false) {
			listView.setLoadMoreEnabled(hasMoreData);
		} else {
			listView.setLoadMoreEnabled(hasMoreData);
			listView.stopLoadMore();
			listView.footer.show();
		}
	}

	/**
	 * Load-more and refresh responses go through separate handlers built with this fragment.
	 */
	private com.loopj.android.http.JsonHttpResponseHandler loadMoreHandler = new VoucherListLoadMoreHandler(this);

	private com.loopj.android.http.JsonHttpResponseHandler refreshHandler = new VoucherListRefreshHandler(this);

	/**
	 * Rows are read straight from vouchers by position; getItem gives null and every id is 0.
	 */
	public class VoucherAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vouchers.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;

			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_voucher, null);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.name);
				viewHolder.timeText = (TextView) convertView
						.findViewById(R.id.time);
				viewHolder.titleText = (TextView) convertView
						.findViewById(R.id.tit);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Voucher voucher = vouchers.get(position);

			viewHolder.titleText.setText(R.string.voucher_tit);
			viewHolder.nameText.setText(voucher.getCode());
			// Status 0 valid, 1 used, 2 expired, 3 frozen. Other values leave the recycled row's
			// previous text.
			if (voucher.getStatus().equals("0")) {
				viewHolder.timeText.setText("有效期至" + voucher.getDeadline());
			} else if (voucher.getStatus().equals("1")) {
				viewHolder.timeText.setText("有效期至" + voucher.getDeadline()+"，已使用");
			} else if (voucher.getStatus().equals("2")) {
				viewHolder.timeText.setText("有效期至" + voucher.getDeadline()+"，已过期");
			} else  if(voucher.getStatus().equals("3")){
				viewHolder.timeText.setText("有效期至" + voucher.getDeadline()+"，已冻结");
			}


		// Only status 0 gets the orange highlight; every other value, including unknown ones, uses
		// the muted text4 color.
		if (voucher.getStatus().equals("0")) {
			viewHolder.nameText.setTextColor(Color.parseColor("#ff9100"));
		} else {
			viewHolder.nameText.setTextColor(getActivity().getResources().getColor(R.color.text4));
		}
			


			return convertView;
		}

		private class ViewHolder {
			TextView nameText;
			TextView timeText;
			TextView titleText;
		}
	}
}
