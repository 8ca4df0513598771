/*
 * Validates the three password fields of ModifyPwdActivity on click. If all of them pass, it shows
 * the loading dialog and sends the change through MemberApi.modifyPassword, whose reply goes to
 * the activity's modifyCallback.
 */
package com.client.android.yjl.myhome;

import android.view.View;

import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.util.ToastUtils;

class ModifyPwdClickListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

    ModifyPwdClickListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in field order, and only the first short field gets the toast and focus.
        // For example, an old password of "12345" with a new password of "1" reports the old
        // field; the minimum length is six characters.
        if (activity.getOldPwd().length() < 6) {
            ToastUtils.show(activity, "\u5bc6\u7801\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d\u6570");
            activity.oldPwdInput.requestFocus();
        } else if (activity.getNewPwd().length() < 6) {
            ToastUtils.show(activity, "\u5bc6\u7801\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d\u6570");
            activity.newPwdInput.requestFocus();
        } else if (activity.getConfirmPwd().length() < 6) {
            ToastUtils.show(activity, "\u5bc6\u7801\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d\u6570");
            activity.confirmPwdInput.requestFocus();
        }else if(!activity.getNewPwd().equals(activity.getConfirmPwd())){
            ToastUtils.show(activity, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
        }else {
            activity.showLoading();
            // If showLoading did not leave the dialog visible, showMessage brings it up with the
            // progress text.
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.showMessage("\u6b63\u5728\u4fee\u6539,\u8bf7\u7a0d\u5019...");
            }
            // The confirmation value is sent as the new password; the equals check above
            // guarantees it matches getNewPwd.
            MemberApi.modifyPassword(activity, activity.getOldPwd(), activity.getConfirmPwd(), activity.modifyCallback);
        }
    }
}
