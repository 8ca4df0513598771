package com.client.android.yjl.myhome;

import android.view.View;

/**
 * Any click calls logout on the fragment.
 */
class MyHomeClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logout();
    }
}
