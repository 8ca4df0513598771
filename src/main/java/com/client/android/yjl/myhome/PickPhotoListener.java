/*
 * Starts the system image picker for the user info screen with request code 100, so that screen's
 * result handler can tell this pick apart from other results.
 */
package com.client.android.yjl.myhome;

import android.content.Intent;
import android.provider.MediaStore;

import com.client.android.yjl.widget.ActionSheetDialog;

/**
 * Opens the gallery; the picked picture comes back to UserInfoActivity as result 100.
 */
class PickPhotoListener implements ActionSheetDialog.OnSheetItemClickListener {
    final UserInfoActivity activity;

    PickPhotoListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 100);
    }
}
