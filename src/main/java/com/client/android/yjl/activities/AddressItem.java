/*
 * Plain holder for one city; CityCheckHandler compares cities by code alone, and
 * ObtainAddressAdapter shows only the title in its rows.
 */
package com.client.android.yjl.activities;

/**
 * A city: code (cid), city (pid) and title (cname).
 */
public class AddressItem {
	private String code;
	private String city;
	private String title;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
