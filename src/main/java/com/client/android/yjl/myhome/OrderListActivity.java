/*
 * Shows the cached user's orders in an expandable list with pull-to-refresh and automatic paging.
 * initViews wires up the list and starts a refresh. onRefresh asks MemberApi for page 1 through
 * refreshHandler, and onLoadMore asks for the current page through nextPageHandler. Replies come
 * back into handleOrderResponse, which parses them, advances page, sets the footer and calls
 * finishLoad to end the loading state. The adapter holds the same orders list, so the list is
 * changed in place and the adapter is notified after each change.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.pay.PayResultEvent;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.XExpandableListView;
import com.client.android.yjl.widget.XXListView;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseBackgroundActivity implements XXListView.RefreshCallback {
    private static final String TAG = "OrderListActivity";
    private XExpandableListView listView;
    private ArrayList<OrderInfo> orders = new ArrayList<>();
    private BaseExpandableListAdapter adapter;

	/**
	 * Next page to ask for on load-more. Only handleOrderResponse changes it, setting it to one
	 * past the page the server reports while more pages remain.
	 */
	private int page = 1;

	/**
	 * Each handler is built once, given this activity, and reused for every request of its kind.
	 */
	private com.loopj.android.http.JsonHttpResponseHandler nextPageHandler = new OrderListNextPageHandler(this);
    private com.loopj.android.http.JsonHttpResponseHandler refreshHandler = new OrderListRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		initViews();
	}

    private void initViews() {
        findViews();
        setTitle("我的订单");
        findViewById(R.id.client_layer_back_button).setOnClickListener(this);
        listView = (XExpandableListView) findViewById(R.id.xlv);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new OrderListGroupClickListener(this));
        listView.setRefreshCallback(this);
        // The footer is added back after a reply by showFooterSuccess, showFooterHint or
        // showEmptyHint, each of which calls addFooter.
        listView.removeFooter();
        listView.setAutoLoadMore(true);
        adapter = new OrderListAdapter(this, orders);
        listView.setAdapter(adapter);
        listView.footer.show();
        // Called last, after the adapter and refresh callback are in place.
        listView.startRefresh();
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.client_layer_back_button:
			finish();
			break;

		default:
			break;
		}
	}

    @Override
    public void onRefresh() {
        MemberApi.getMyOrder(this, UserCache.getCachedUserId(this), 1, refreshHandler);
    }

    @Override
    public void onPullStart() {
        // The header shows the time from lastTime to now, formatted by DateFormatter.
        listView.setHeaderTime(String.format(getString(R.string.xlistview_header_last_time), DateFormatter.formatInterval(this, lastTime, new Date())));
    }

    @Override
    public void onLoadMore() {
        // The footer stays out while the request runs; every path of handleOrderResponse adds it
        // back.
        listView.removeFooter();
        MemberApi.getMyOrder(this, UserCache.getCachedUserId(this), page, nextPageHandler);
    }

    /**
     * Handles both refresh and next-page replies, and requestCode decides whether the old orders
     * are cleared. Every failure path shows the error footer and calls finishLoad(true), so
     * load-more stays on for a retry. The failures are a non-200 status, a non-zero error code and
     * bad JSON.
     */
    final void handleOrderResponse(int statusCode, Header[] headers, JSONObject response, int requestCode) {
        if (statusCode == 200) {
            try {
                ApiResponse resp = ApiResponse.fromJson(response);
                if (resp.getErrorCode() != 0) { // 服务器错误
                    ToastUtils.show(OrderListActivity.this, resp.getError());
                    showFooterHint(true);
                    finishLoad(true);
                    return;
                }
                // Reached only when the server reports error code 0.
                resetLastTime();
                // Empty data counts as "no orders", not as an error. Loading is finished with
                // true, which leaves load-more on, as after an error.
                if (TextUtils.isEmpty(resp.getData())) {
                    showEmptyHint();
                    finishLoad(true);
                    return;
                }
                JSONObject obj = new JSONObject(resp.getData());
                boolean hasMore = obj.getBoolean("hasMore");
                if (hasMore) {
                    // Example: a reply with page 3 and hasMore true sets page to 4, so the next
                    // onLoadMore asks for page 4. When hasMore is false, page is left as it was.
                    page = obj.getInt("page") + 1;
                }
                if (hasMore) {
                    showFooterSuccess();
                } else {
                    showFooterHint(false);
                }
                // Load-more stays on only while the server reports more pages.
                finishLoad(hasMore);
                // finishLoad has already run at this point. If the list key is missing, the catch
                // below calls finishLoad(true) again and turns load-more back on.
                JSONArray list = obj.getJSONArray("list");
                // With requestCode 2, the old orders are dropped and the adapter is told before
                // the new ones are added.
                if ( requestCode == 2) {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                }
                ModelParser.fillOrders(list, orders);

                // Every group is expanded, so each order's items show without a tap. This covers
                // the whole list, including orders kept from earlier pages.
                for (int i = 0; i < orders.size(); i++) {
                    listView.expandGroup(i);//展开所有分组
                }

                adapter.notifyDataSetChanged();
            } catch (JSONException e) { // json错误
                e.printStackTrace();
                ToastUtils.show(OrderListActivity.this, "error: json error = " + statusCode);
                showFooterHint(true);
                finishLoad(true);
            }
        } else { // 状态码错误
            showFooterHint(true);
            finishLoad(true);
            ToastUtils.show(OrderListActivity.this, "error: statusCode = " + statusCode);
        }
    }

    private void showFooterSuccess() {
        listView.addFooter();
        listView.setFooterHint(getResources().getString(R.string.xlistview_footer_hint_normal_success));
    }
    void showFooterHint(boolean error) {
        listView.addFooter();
        if (error) {
            listView.setFooterHint(getResources().getString(R.string.xlistview_footer_hint_normal_error));
        } else {
            listView.setFooterHint(String.format(getResources().getString(R.string.xlistview_footer_hint_normal), "订单"));
        }
    }

    private void showEmptyHint() {
        listView.addFooter();
        listView.setFooterHint("暂无数据");
    }

    /**
     * Load-more is on only when hasMore is true; then load-more is also stopped and the footer
     * reset. Error paths pass true so the user can try again.
     */
    public void finishLoad(boolean hasMore) {
        listView.stopRefresh();
        listView.setHeaderTime(getLastTimeText());
        if (!hasMore) {
            listView.setLoadMoreEnabled(hasMore);
        } else {
            listView.setLoadMoreEnabled(hasMore);
            listView.stopLoadMore();
            listView.footer.show();
        }
    }

    /**
     * Closes the screen only when the pay result event is checked; any other event is ignored.
     */
    public void onEventMainThread(PayResultEvent event) {
        if (event.isChecked()) {
            finish();

        }
    }
}
