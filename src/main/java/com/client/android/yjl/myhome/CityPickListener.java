/*
 * Copies a place chosen in the city picker into UserInfoActivity. The province and city codes are
 * stored on the activity for any type. The label shows "province city" for type 0, only the city
 * name for type 1, and stays unchanged for any other type.
 */
package com.client.android.yjl.myhome;

import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.dialog.CityPickerDialog;
import com.client.john.http.HttpLogger;

class CityPickListener implements CityPickerDialog.OnCitySelectedListener {
  
  final UserInfoActivity activity;
  
  CityPickListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCitySelected(int type, String pCname, String cname, String pCcode, String ccode) {
    HttpLogger.log("UserInfoActivity", "pCcode : " + pCcode + " code : " + ccode);
    activity.province = pCcode;
    activity.city = ccode;
    TextView cityAnotherTv = (TextView) activity.cityLayout.findViewById(R.id.city_tv_1);
    if (type == 0) {
      cityAnotherTv.setText(pCname + " " + cname);
    } else if (type == 1) {
      cityAnotherTv.setText(cname);
    }
  }
}
