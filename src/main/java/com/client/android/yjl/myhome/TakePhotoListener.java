package com.client.android.yjl.myhome;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.client.android.yjl.widget.ActionSheetDialog;

/**
 * Opens the camera, which writes to the activity's temp file; result 101 reads it back.
 */
class TakePhotoListener implements ActionSheetDialog.OnSheetItemClickListener {
    final UserInfoActivity activity;

    TakePhotoListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full photo into tempPicFile; the handler for
        // request 101 reads that file back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempPicFile));
        activity.startActivityForResult(intent, 101);
    }
}
