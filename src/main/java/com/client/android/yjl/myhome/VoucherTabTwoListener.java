/*
 * When the second voucher tab becomes checked, the voucher pager switches to page 1. An uncheck
 * event is ignored, so only the newly checked tab moves the pager.
 */
package com.client.android.yjl.myhome;

import android.widget.CompoundButton;

class VoucherTabTwoListener implements CompoundButton.OnCheckedChangeListener {
    final MyVoucherActivity activity;

    VoucherTabTwoListener(MyVoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            activity.viewPager.setCurrentItem(1);
        }
    }
}
