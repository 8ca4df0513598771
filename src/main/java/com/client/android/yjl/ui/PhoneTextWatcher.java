/*
 * Mirrors PasswordTextWatcher from the phone side, so whichever field changes, the login button
 * reflects both: the edited phone text must reach 11 characters and the password 6. Only length is
 * checked here, not format. An 11-character entry with letters enables the button, and doLogin's
 * format check then rejects it.
 */
package com.client.android.yjl.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.client.android.yjl.R;

class PhoneTextWatcher implements TextWatcher {
    final LoginPage page;

    PhoneTextWatcher(LoginPage page) {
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
        if (s.toString().length() < 11) {
            page.loginButton.setBackgroundResource(R.drawable.login_null_bg);
            page.loginButton.setClickable(false);
        } else if (page.passwordEdit.getText().toString().length() < 6) {
            page.loginButton.setBackgroundResource(R.drawable.login_null_bg);
            page.loginButton.setClickable(false);
        } else {
            page.loginButton.setClickable(true);
            page.loginButton
                    .setBackgroundResource(R.drawable.activities_details_price_color);
        }
    }
};
