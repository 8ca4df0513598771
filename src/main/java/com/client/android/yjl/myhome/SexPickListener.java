/*
 * Applies a choice from a list dialog on the user-info screen. The chosen label goes into the sex
 * text view and its index into activity.sex. which must be a valid index into sexOptions.
 */
package com.client.android.yjl.myhome;

import android.content.DialogInterface;
import android.widget.TextView;

import com.client.android.yjl.R;

class SexPickListener implements DialogInterface.OnClickListener {
  final UserInfoActivity activity;
  private final CharSequence[] sexOptions;
  
  SexPickListener(UserInfoActivity activity, CharSequence[] sexOptions) {
    this.activity = activity;
    this.sexOptions = sexOptions;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    TextView sexText = (TextView)activity.sexLayout.findViewById(R.id.sex_text);
    sexText.setText(sexOptions[which]);
    // The activity keeps the index, not the label text.
    activity.sex = which;
  }
}
