package com.client.android.yjl.myhome;

import android.view.View;

/**
 * The logout dialog's confirm button; a click calls logout on the fragment.
 */
class MyHomeLogoutConfirmListener implements View.OnClickListener {
    /**
     * Held so that the click reaches the fragment that showed the dialog.
     */
    final MyHomeFragment fragment;

    MyHomeLogoutConfirmListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logout();
    }
}
