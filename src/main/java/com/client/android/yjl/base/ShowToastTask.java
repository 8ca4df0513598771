package com.client.android.yjl.base;

import android.widget.Toast;

/**
 * Shows a toast for the fragment; must run on the UI thread.
 */
class ShowToastTask implements Runnable {
    final BaseWorkerFragment fragment;
    private final String text;

    ShowToastTask(BaseWorkerFragment fragment, String text) {
        super();
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        if (fragment.toast == null) {
            // The activity kept at onActivityCreated, as getActivity is null if the fragment was
            // detached after posting.
            fragment.toast = Toast.makeText(fragment.activity, "", Toast.LENGTH_SHORT);
        }
        fragment.toast.setText(text);
        fragment.toast.show();
    }
}
