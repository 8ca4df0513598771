/*
 * Keeps the login button in step with the password field. After each edit the button is enabled
 * with the active background only when the password has at least 6 characters and the phone field
 * at least 11. For example, "12345" disables it, and "123456" with a 10-digit phone still does.
 */
package com.client.android.yjl.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.client.android.yjl.R;

class PasswordTextWatcher implements TextWatcher {
	final LoginPage page;

	PasswordTextWatcher(LoginPage page) {
		this.page = page;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().length() < 6) {
			page.loginButton.setBackgroundResource(R.drawable.login_null_bg);
			page.loginButton.setClickable(false);
		}else if(page.phoneEdit.getText().toString().length() < 11){
			page.loginButton.setBackgroundResource(R.drawable.login_null_bg);
			page.loginButton.setClickable(false);
		} else {
			page.loginButton.setClickable(true);
			page.loginButton
					.setBackgroundResource(R.drawable.activities_details_price_color);
		}
	}
}
