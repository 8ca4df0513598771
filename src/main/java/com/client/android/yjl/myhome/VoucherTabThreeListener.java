/*
 * When the third voucher tab becomes checked, the voucher pager switches to page 2. An uncheck
 * event is ignored, so only the newly checked tab moves the pager.
 */
package com.client.android.yjl.myhome;

import android.widget.CompoundButton;

class VoucherTabThreeListener implements CompoundButton.OnCheckedChangeListener {
    final MyVoucherActivity activity;

    VoucherTabThreeListener(MyVoucherActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.activity.viewPager.setCurrentItem(2);
        }
    }
}
