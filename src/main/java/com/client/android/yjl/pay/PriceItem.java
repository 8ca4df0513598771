/*
 * Holds one price option of a ticket list: its stock limit, and the quantity the user picked,
 * which TicketAdapter adjusts and totals.
 */
package com.client.android.yjl.pay;

/**
 * One ticket price: number is how many are left, count how many the user picked.
 */
public class PriceItem {
	/**
	 * The upper bound TicketAdapter allows for count.
	 */
	private int number;
	private String priceId;
	private String priceSubject;
	private double retailPrice;
	/**
	 * Kept between 0 and number by TicketAdapter, and multiplied by retailPrice for the total.
	 */
	private int count;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getPriceSubject() {
		return priceSubject;
	}

	public void setPriceSubject(String priceSubject) {
		this.priceSubject = priceSubject;
	}

	public double getRetailPrice() {
		return retailPrice;
	}

	public void setRetailPrice(double retailPrice) {
		this.retailPrice = retailPrice;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
