/*
 * Receives the Umeng update-check result for MyHomeFragment and closes the fragment's loading
 * dialog. Then, only while the host activity exists and is not finishing, it maps the status code
 * to the Umeng update dialog or to a toast.
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.R;
import com.client.android.yjl.util.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Umeng更新监听器
 */
class AppUpdateListener implements UmengUpdateListener {
    final MyHomeFragment fragment;

    AppUpdateListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // The dialog is dismissed before the activity check, so it closes even when the result
        // arrives after the activity has gone.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // Status values outside 0 to 3 match no case and show nothing.
            switch (updateStatus) {
                case 0: // has update
                    // Status 0 with a null response shows no dialog at all.
                    if (updateInfo != null) {
                        UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
                    }
                    break;
                case 1: // has no update
                    ToastUtils.show(fragment.getActivity(), "\u5f53\u524d\u7248\u672c\u5df2\u662f\u6700\u65b0\u7248");
                    break;
                case 2: // none wifi
                    ToastUtils.show(fragment.getActivity(), "\u4ec5\u5728wifi\u4e0b\u66f4\u65b0");
                    break;
                case 3: // time out
                    ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.http_fail_net));
                    break;
            }
        }
    }
}
