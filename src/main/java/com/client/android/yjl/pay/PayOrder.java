package com.client.android.yjl.pay;

/**
 * A created order's payment data, filled by ModelParser.parsePayOrder: title appid, price mch_id,
 * amount nonce_str, unit prepay_id, remark result_code, message return_code, time return_msg,
 * type sign, tag trade_type, state pay_type, code order.
 */
public class PayOrder {
	private String title;
	private String price;
	private String amount;
	private String unit;
	private String remark;
	private String message;
	private String time;
	private String type;
	private String tag;
	private String state;
	private String code;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
