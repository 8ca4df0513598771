/*
 * Runs the ticket order and payment flow against the backend as member M1001 with phone
 * 13800000001. It covers choosing tickets and committing an order, paying through PayActivity into
 * WXPayEntryActivity, refund and code resend from the order list, paging, and an error reply.
 * WXAPIFactory.setPaid decides whether a payment succeeds and is reset after each test. Orders are
 * created and read straight through MemberApi with call, which waits for the JSON reply and
 * returns its data object.
 */
package com.client.android.yjl.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.R;
import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.backend.BackendServer;
import com.client.android.yjl.myhome.OrderListActivity;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.widget.XExpandableListView;
import com.client.android.yjl.wxapi.WXPayEntryActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
	private BackendServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		app = RuntimeEnvironment.getApplication();
		UserCache user = new UserCache();
		user.setUserId("M1001");
		user.setPhone("13800000001");
		UserCache.saveToCache(app, user);
	}

	@After
	public void tearDown() {
		// Resetting the paid switch keeps one test's successful payment from carrying over to the
		// next.
		WXAPIFactory.setPaid(false);
		server.stop();
	}

	@Test
	public void twoTicketsAreTotalledAndOrderedUnpaid() throws Exception {
		ActivityDetail detail = new ActivityDetail();
		detail.setItemCode("A100");
		Intent intent = new Intent(app, ChooseTicketActivity.class).putExtra("yjl.Bean", detail);
		ChooseTicketActivity activity = Robolectric.buildActivity(ChooseTicketActivity.class, intent).setup().get();
		ListView tickets = (ListView) activity.findViewById(R.id.ticket_list);
		// Two ticket types load for A100. One tap on each plus button gives ￥98.0, so the two unit
		// prices sum to 98.
		Backend.await(() -> tickets.getChildCount() == 2);
		tickets.getChildAt(0).findViewById(R.id.ticket_plus).performClick();
		tickets.getChildAt(1).findViewById(R.id.ticket_plus).performClick();
		assertEquals("￥98.0", ((TextView) activity.findViewById(R.id.price)).getText().toString());

		activity.findViewById(R.id.commit).performClick();
		// Commit first creates the order on the backend, so the started activity is awaited. The
		// newest order then holds the same total with order_status 0.
		Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(WXPayEntryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		JSONObject order = newestOrder();
		assertEquals(98.0, order.getDouble("total_fee"), 0);
		assertEquals(0, order.getInt("order_status"));
	}

	@Test
	public void payingWithoutPaidSettingLeavesTheOrderUnpaid() throws Exception {
		createOrder();
		// With paid left false, the result screen reads 支付失败 and the order keeps status 0.
		WXPayEntryActivity result = pay(openOrderList());
		assertEquals("支付失败", ((TextView) result.findViewById(R.id.pay_text)).getText().toString());
		assertEquals(0, newestOrder().getInt("order_status"));
	}

	@Test
	public void paidOrderShowsPaidInTheNewOrderList() throws Exception {
		createOrder();
		WXAPIFactory.setPaid(true);
		OrderListActivity list = openOrderList();
		WXPayEntryActivity result = pay(list);
		assertEquals("支付成功", ((TextView) result.findViewById(R.id.pay_text)).getText().toString());
		// A successful payment finishes the order list it started from.
		assertTrue(list.isFinishing());

		// pay_check starts a new order list, built here by hand. In that list the paid order shows
		// resend and hides pay.
		result.findViewById(R.id.pay_check).performClick();
		OrderListActivity refreshed = Robolectric
				.buildActivity(OrderListActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
		Backend.await(() -> refreshed.findViewById(R.id.send_message) != null);
		assertEquals(View.VISIBLE, refreshed.findViewById(R.id.send_message).getVisibility());
		assertEquals(View.GONE, refreshed.findViewById(R.id.order_pay).getVisibility());
		// the old list still offers 去支付: the backend answers a paid order with FAIL
		assertEquals("支付失败", ((TextView) pay(list).findViewById(R.id.pay_text)).getText().toString());
	}

	@Test
	public void refundIsAnsweredByTheBackend() throws Exception {
		OrderListActivity list = openOrderList();
		list.findViewById(R.id.code_status_bt).performClick();
		// The first order's refund button turns to 退款中 once the backend accepts the request, and a
		// toast confirms the submission.
		Backend.await(() -> "退款中".contentEquals(((TextView) list.findViewById(R.id.code_status_bt)).getText()));
		assertEquals("已提交申请,请稍候", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resendCodeIsAnsweredByTheBackend() throws Exception {
		OrderListActivity list = openOrderList();
		list.findViewById(R.id.send_message).performClick();
		Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// The backend's outbox for the member's phone must contain the expected code.
		assertTrue(server.outbox("13800000001").contains("60185523"));
	}

	@Test
	public void orderListFooterLoadsTheNextPage() throws Exception {
		// Ten new orders plus the one already listed make 11, so the first page shows 10 groups
		// and the footer brings the 11th.
		for (int i = 0; i < 10; i++)
			createOrder();
		XExpandableListView orders = (XExpandableListView) openOrderList().findViewById(R.id.xlv);
		assertEquals(10, orders.getExpandableListAdapter().getGroupCount());
		orders.footer.performClick();
		Backend.await(() -> orders.getExpandableListAdapter().getGroupCount() == 11);
	}

	@Test
	public void orderListErrorEndsTheRefresh() throws Exception {
		// The backend does not know M9999, so the list request fails with 用户不存在, and the pull
		// header's spinner must be hidden again.
		UserCache stranger = new UserCache();
		stranger.setUserId("M9999");
		UserCache.saveToCache(app, stranger);
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		Backend.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, list.findViewById(R.id.xlistview_header_progressbar).getVisibility());
	}

	/**
	 * Waits until the first order row and its pay button are shown.
	 */
	private OrderListActivity openOrderList() throws InterruptedException {
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		Backend.await(() -> list.findViewById(R.id.order_pay) != null);
		return list;
	}

	/** Taps the pay button of the first order and follows PayActivity on to the result screen. */
	private WXPayEntryActivity pay(OrderListActivity list) throws InterruptedException {
		// Each screen's next started intent is built into the following activity by hand, since
		// Robolectric records started activities without launching them.
		list.findViewById(R.id.order_pay).performClick();
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		// PayActivity asks the backend before moving on, so its next intent is awaited.
		Backend.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup()
				.get();
	}

	private void createOrder() throws Exception {
		// One ticket of price id P101, sent as the form field price[P101] with count 1.
		RequestParams prices = new RequestParams("price[P101]", "1");
		call(h -> MemberApi.createOrder(app, prices, "M1001", "A100", "13800000001", h));
	}

	private JSONObject newestOrder() throws Exception {
		return call(h -> MemberApi.getMyOrder(app, "M1001", 1, h)).getJSONArray("list").getJSONObject(0);
	}

	private JSONObject call(Consumer<JsonHttpResponseHandler> request) throws Exception {
		// A one-element array lets the anonymous handler store the reply, since inner classes and
		// lambdas capture only effectively final locals.
		JSONObject[] reply = new JSONObject[1];
		request.accept(new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				reply[0] = response;
			}
		});
		Backend.await(() -> reply[0] != null);
		// Only onSuccess with a JSONObject fills the slot, so a failed request leaves the wait
		// unmet; otherwise the reply's data object is returned.
		return reply[0].getJSONObject("data");
	}
}
