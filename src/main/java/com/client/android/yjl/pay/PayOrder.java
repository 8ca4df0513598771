/*
 * Carries the payment fields of an order reply from parsing to the WeChat request. OrderCallback
 * reads the fields that have getters, to choose the path and to fill the PayReq.
 */
package com.client.android.yjl.pay;

/**
 * A created order's payment data as ModelParser.parsePayOrder reads it: each field holds the key of
 * its name, but partnerId holds mch_id and code holds order.
 */
public class PayOrder {
	private String appId;
	private String partnerId;
	private String nonceStr;
	private String prepayId;
	/**
	 * Compared with "SUCCESS" to decide whether a WeChat payment can start.
	 */
	private String resultCode;
	private String returnCode;
	private String returnMsg;
	private String sign;
	private String tradeType;
	/**
	 * The value "free" sends the order straight to the result screen and skips WeChat.
	 */
	private String payType;
	/**
	 * Becomes the PayReq's extData.
	 */
	private String code;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
