/*
 * Holds the common envelope of a server reply: server time, a nonce string, an error code with its
 * message, and a data payload kept as raw text. fromJson is the only place that builds one from
 * JSON, and the getters and setters just store and return each value.
 */
package com.client.android.yjl.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

	private long serverTime;
	private String nonceStr;
	private String data;
	private int errorCode;
	private String error;
	
	
	public long getServerTime() {
		return serverTime;
	}
	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}
	public String getNonceStr() {
		return nonceStr;
	}
	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	
	/**
	 * Keys that are absent or JSON null keep their default value, which is 0 or null. A key that
	 * is present with the wrong type makes getLong or getInt throw. getString turns any non-null
	 * value into text, so an object in "data" comes back as its JSON string for the caller to
	 * parse again.
	 */
	public static ApiResponse fromJson(JSONObject src) throws JSONException {
		if (null == src) {
			throw new JSONException("json is null");
		}
		if (src.toString().length() <= 0) {
			throw new JSONException("json length <=0");
		}
		ApiResponse data = new ApiResponse();
		if (!src.isNull("serverTime")) {
			data.setServerTime(src.getLong("serverTime"));
		}
		if (!src.isNull("nonceStr")) {
			data.setNonceStr(src.getString("nonceStr"));
		}
		if (!src.isNull("data")) {
			data.setData(src.getString("data"));
		}
		if (!src.isNull("error")) {
			data.setError(src.getString("error"));
		}
		if (!src.isNull("errorCode")) {
			data.setErrorCode(src.getInt("errorCode"));
		}
		return data;
	}
}
