/*
 * Handles the reply to creating or paying an order and hands the payment to WeChat. It hides the
 * loading dialog first, then parses the order. A free order, or one whose result code is not
 * SUCCESS, opens the result screen with pay_way_action set to "free" or "failure". Otherwise it
 * builds a PayReq from the order's fields and sends it through the WeChat API.
 */
package com.client.android.yjl.pay;

import android.app.Activity;
import android.content.Intent;

import com.client.android.yjl.AppConstants;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.ui.ProgressDialog;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes an order's payment (MemberApi.createOrder or payOrder) on to WeChat pay; a free order, or
 * one the backend could not prepay, goes straight to the result screen ("pay_way_action").
 */
class OrderCallback extends com.loopj.android.http.JsonHttpResponseHandler {
	final Activity activity;
	final ProgressDialog loadingDialog;

	/**
	 * Used by the ticket chooser, which supplies its own loading dialog.
	 */
	OrderCallback(ChooseTicketActivity activity) {
		this(activity, activity.loadingDialog);
	}

	OrderCallback(Activity activity, ProgressDialog loadingDialog) {
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Dismissed first, so the dialog closes on every reply, including error codes and bad
		// JSON.
		loadingDialog.dismiss();
		try {
			ApiResponse resp = ApiResponse.fromJson(response);
			if (resp.getErrorCode() != 0) {
				ToastUtils.show(activity, resp.getError());
				return;
			}
			PayOrder order = new PayOrder();
			ModelParser.parsePayOrder(new JSONObject(resp.getData()), order);
			// A free pay type takes precedence over the result code. A null payWay means prepay
			// succeeded and WeChat must be called.
			String payWay = "free".equals(order.getPayType()) ? "free"
					: "SUCCESS".equals(order.getResultCode()) ? null : "failure";
			if (payWay != null) {
				activity.startActivity(new Intent(activity, WXPayEntryActivity.class).putExtra("pay_way_action", payWay));
				return;
			}
			PayReq req = new PayReq();
			req.appId = order.getAppId();
			req.partnerId = order.getPartnerId();
			req.prepayId = order.getPrepayId();
			req.nonceStr = order.getNonceStr();
			// A timestamp in seconds, taken on the device when the request is built.
			req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
			req.packageValue = "Sign=WXPay";
			req.sign = order.getSign();
			// extData carries the order code along with the payment request.
			req.extData = order.getCode();
			IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConstants.WECHAT_APP_ID);
			// The app id is registered before the request is sent.
			api.registerApp(AppConstants.WECHAT_APP_ID);
			api.sendReq(req);
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.show(activity, "error: json error = " + statusCode);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		loadingDialog.dismiss();
		ToastUtils.show(activity, activity.getString(R.string.http_fail_net));
	}
}
