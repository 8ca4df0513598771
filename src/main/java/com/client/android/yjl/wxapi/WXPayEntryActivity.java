/*
 * Shows the outcome of a payment on one result screen. The outcome comes either from an intent
 * extra set by the caller or, when that extra does not decide it, from the WeChat SDK, which calls
 * back into onResp. A success posts an event on the default EventBus and sets a flag. The bottom
 * button reads that flag, so it opens the order list after a success and just closes the screen
 * after a failure.
 */
package com.client.android.yjl.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.AppConstants;
import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.myhome.OrderListActivity;
import com.client.android.yjl.pay.PayResultEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseBackgroundActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private TextView payTextView;
	private TextView payCheckView;// 查看订单管理 重新支付
	private ImageView payImageView;
	/**
	 * Set only by showPaySuccess and showPayFailure; onClick reads it to choose what the check
	 * button does.
	 */
	private boolean paid = false;
	private String payWay;// 支付方式
    private IWXAPI wxApi;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_finish);
		payWay = getIntent().getStringExtra("pay_way_action");// 支付方式
    	// The views must be bound before any showPay call below, since those methods write
    	// straight into them.
    	initViews();
    	
    	// Created before the early returns so that onNewIntent can always use it, even when the
    	// result came from the extra.
    	wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID);
    	
    	// "alipay" and "free" both count as success and "failure" as failure; each returns before
    	// the WeChat SDK sees the intent. Any other value, or no extra at all, falls through to
    	// handleIntent.
    	if (!TextUtils.isEmpty(payWay)) {
			if (payWay.equals("alipay")) {
				showPaySuccess();
				return;
			} else if (payWay.equals("free")) {
				showPaySuccess();
				return;
			}else if (payWay.equals("failure")) {
				showPayFailure();
				return;
			}
		}
        // When the intent carries a WeChat response, the SDK passes it back through onResp on this
        // activity.
        wxApi.handleIntent(getIntent(), this);
    }
    
    private void initViews() {
		findViews();
		setTitle("支付结果");
		findViewById(R.id.client_layer_back_button).setOnClickListener(this);
		payImageView = (ImageView)findViewById(R.id.pay_image);
		payTextView = (TextView)findViewById(R.id.pay_text);
		payCheckView = (TextView)findViewById(R.id.pay_check);
		payCheckView.setOnClickListener(this);
    }
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent calls see the new one, not the intent that
		// first created the activity.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid. Any other code, including a cancel, shows failure and logs
        // the code.
        if (resp.errCode==BaseResp.ErrCode.ERR_OK) {
			HttpLogger.log(TAG, "支付成功");
			showPaySuccess();
		}else {
			HttpLogger.log(TAG, "支付失败 : " + resp.errCode);
			showPayFailure();
		}
	}
	
	/**
	 * 显示支付成功
	 */
	private void showPaySuccess() {
		payImageView.setImageResource(R.drawable.pay_succ);
		payTextView.setText("支付成功");
		payCheckView.setText("查看订单管理");
		// Listeners registered on the default EventBus learn of the success; the failure path
		// posts no event.
		PayResultEvent event = new PayResultEvent();
		event.setChecked(true);
		EventBus.getDefault().post(event);
		paid = true;
	}
	
	/**
	 * 显示支付失败
	 */
	private void showPayFailure() {
		payImageView.setImageResource(R.drawable.pay_fail);
		payTextView.setText("支付失败");
		payCheckView.setText("重新支付");
		paid = false;
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.pay_check:
			// After a success the button opens the order list; after a failure it only closes this
			// screen, returning to the previous one where the user can pay again.
			if (paid) {
				startActivity(new Intent(this,OrderListActivity.class));// 查看订单管理
				finish();
			}else {
				finish();// 重新支付
			}
			break;
		case R.id.client_layer_back_button:
			finish();
			break;
		}
	}
    
}
