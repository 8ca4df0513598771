package com.client.android.yjl.myhome;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Keeps the picked date as the birthday to save, in the server's yyyy-MM-dd form, and shows it.
 */
class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {
    final UserInfoActivity activity;

    BirthdayPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker counts months from 0, hence month + 1, and Locale.US keeps the digits ASCII.
        // For example, 1990, 0, 5 gives 1990-01-05.
        activity.birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        activity.birthdayText.setText(activity.birthday);
    }
}
