/*
 * Consumes every Back key event by returning true, so the loading dialog cannot be closed with
 * Back; other keys get the default handling.
 */
package com.client.android.yjl.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialog dialog;

    DialogKeyListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
