/*
 * Click listener holding a MyHomeFragment reference; its onClick body is empty, so clicks do
 * nothing.
 */
package com.client.android.yjl.myhome;

import android.view.View;

class MyHomeEmptyClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeEmptyClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
