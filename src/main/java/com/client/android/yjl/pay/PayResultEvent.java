package com.client.android.yjl.pay;

/**
 * Posted on the event bus when a payment ends; checked means it was paid.
 */
public class PayResultEvent {
	/**
	 * True only when the payment went through; PayActivity closes on it.
	 */
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
