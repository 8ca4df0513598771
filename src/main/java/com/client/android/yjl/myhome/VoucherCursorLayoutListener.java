/*
 * Waits for the voucher screen's cursor container to be laid out. It then builds an MvCursorPlus
 * from that container's measured width and height, with 3 as the last argument, and adds it as the
 * container's child.
 */
package com.client.android.yjl.myhome;

import android.view.ViewTreeObserver;

import com.client.android.yjl.widget.MvCursorPlus;

class VoucherCursorLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyVoucherActivity activity;

    VoucherCursorLayoutListener(MyVoucherActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // The listener removes itself before adding the child, so it runs only once. Otherwise the
        // layout pass caused by addView would trigger it again and add another cursor.
        activity.cursorLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.cursorView = new MvCursorPlus(activity,
                activity.cursorLayout.getWidth(), activity.cursorLayout.getHeight(), 3);
        activity. cursorLayout.addView(activity.cursorView);
    }
}
