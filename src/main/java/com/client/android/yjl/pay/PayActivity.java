/*
 * Shows an order number with a pay button and starts a payment as soon as it opens. Each pay()
 * shows the progress dialog and sends payOrder with an OrderCallback that shares that dialog, so
 * the button simply repeats the attempt. A PayResultEvent that arrives checked closes the screen;
 * an unchecked one leaves it open.
 */
package com.client.android.yjl.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.ui.ProgressDialog;

/**
 * Pays an unpaid order of the order list ("order_id") through WeChat; the result shows in
 * WXPayEntryActivity. Stays open, to pay again, until a payment succeeds.
 */
public class PayActivity extends BaseBackgroundActivity {
	private ProgressDialog loadingDialog;
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_finish);
		findViews();
		setTitle("订单支付");
		backButton.setOnClickListener(this);
		loadingDialog = new ProgressDialog(this);
		orderId = getIntent().getStringExtra("order_id");
		((TextView) findViewById(R.id.pay_text)).setText("订单号: " + orderId);
		TextView payButton = (TextView) findViewById(R.id.pay_check);
		payButton.setText("去支付");
		payButton.setOnClickListener(this);
		// Pays at once, without waiting for a tap.
		pay();
	}

	private void pay() {
		loadingDialog.showMessage("正在支付,请稍候...");
		MemberApi.payOrder(this, orderId, new OrderCallback(this, loadingDialog));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.pay_check) {
			pay();
		}
	}

	public void onEventMainThread(PayResultEvent event) {
		// Unchecked results keep the screen open so the user can tap pay again.
		if (event.isChecked()) {
			finish();
		}
	}
}
