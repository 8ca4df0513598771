/*
 * Lets the user pick ticket counts for one activity item and submit an order. The ActivityDetail
 * in the intent supplies the item code used both to load price options through
 * MemberApi.choseTicket and to create the order. TicketAdapter works on the same tickets list that
 * getTicketCount and buildPriceParams read, and it shows prices in priceView. On commit the input
 * is checked, a progress message is shown and the order is posted. The screen closes itself when a
 * PayResultEvent with isChecked true arrives.
 */
package com.client.android.yjl.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.client.android.yjl.AppConstants;
import com.client.android.yjl.R;
import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.myhome.UserCache;

import java.util.ArrayList;

public class ChooseTicketActivity extends BaseBackgroundActivity implements View.OnClickListener {

	private static final String TAG = ChooseTicketActivity.class
			.getSimpleName();
	com.client.android.yjl.ui.ProgressDialog loadingDialog;
	/**
	 * TicketAdapter receives this same list instance, so the counts it changes are exactly what
	 * the order totals and parameters are built from.
	 */
	ArrayList<PriceItem> tickets;
	TicketAdapter ticketAdapter;
	private ListView ticketList;
	private TextView priceView;
	private ActivityDetail order;
	private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ticket);
        initViews();
    }

	private void initViews() {
		findViews();
		findViewById(R.id.client_layer_back_button).setOnClickListener(this);
		loadingDialog = new com.client.android.yjl.ui.ProgressDialog(this);
		ticketList = (ListView) findViewById(R.id.ticket_list);
		priceView = (TextView) findViewById(R.id.price);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		findViewById(R.id.commit).setOnClickListener(this);

		// The ActivityDetail extra must be present: loadTickets, called a few lines later, reads
		// its item code straight away.
		order = (ActivityDetail) getIntent().getSerializableExtra(AppConstants.BEAN_EXTRA_KEY);
		tickets = new ArrayList<PriceItem>();
		ticketAdapter = new TicketAdapter(this, tickets, priceView);
		ticketList.setAdapter(ticketAdapter);
		setTitle("订单提交");
		loadTickets();
		// The phone field is prefilled from the cached user only when a non-empty phone is stored.
		// Otherwise it is left as the layout defines it.
		UserCache cache = UserCache.loadFromCache(ChooseTicketActivity.this);
		if (cache != null && !TextUtils.isEmpty(cache.getPhone())) {
			phoneEdit.setText(cache.getPhone());
		}
	}

	private void loadTickets() {
		ChooseTicketCallback callback = new ChooseTicketCallback(this);
		MemberApi.choseTicket(this, UserCache.getCachedUserId(this),
				order.getItemCode(), callback);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.commit:
			// The checks run in a fixed order: total ticket count, then an empty phone, then phone
			// format. Each failure returns before the progress dialog is shown or the order is
			// sent.
			if (getTicketCount() == 0) {
				ToastUtils.show("订单不能为空");
				return;
			}
			if(TextUtils.isEmpty(phoneEdit.getText())){
				ToastUtils.show("请输入手机号");
				phoneEdit.requestFocus();
				return;
			}
			if(!ToastUtils.isPhoneNumber(phoneEdit.getText().toString())){
				ToastUtils.showToast(ChooseTicketActivity.this, "手机格式不正确,请重新输入");
				phoneEdit.requestFocus();
				return;
			}
			loadingDialog.showMessage("订单处理中,请稍候...");
			submitOrder();
			break;
		default:
			break;
		}
	}

	private int getTicketCount() {
		int result = 0;
		// The count is the sum of every ticket's count. For example, counts 2, 0 and 1 give 3. If
		// every count is zero, the total is 0 and the commit is refused.
		for (int i = 0; i < tickets.size(); i++) {
			result += tickets.get(i).getCount();
		}
		return result;
	}

	private RequestParams buildPriceParams() {
		RequestParams params = new RequestParams();
		for (int i = 0; i < tickets.size(); i++) {
			// Each ticket becomes one form parameter keyed by its price id; for example, price id
			// 12 with count 2 gives "price[12]" = "2". Tickets with a count of zero are still
			// sent, with the value "0".
			params.put("price[" + tickets.get(i).getPriceId() + "]", tickets.get(i).getCount() + "");
		}
		return params;
	}

	private void submitOrder() {
		OrderCallback callback = new OrderCallback(this);
		MemberApi.createOrder(this, buildPriceParams(), UserCache.getCachedUserId(this), 
				order.getItemCode(), phoneEdit.getText().toString(), callback);
	}
	
	/**
	 * The screen closes only when the payment result event reports isChecked as true. Any other
	 * result leaves it open.
	 */
	public void onEventMainThread(PayResultEvent orderEvent) {
		if (orderEvent.isChecked())
			finish();
	}

}
