/*
 * Receives the Umeng WeChat authorization result for BindSocialActivity. On completion it keeps or
 * shows the loading dialog and requests the WeChat profile through the stored social service,
 * handing the result to a WechatDataListener. Errors and cancellation close the loading and toast.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.widget.Toast;

import com.client.android.yjl.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Umeng微信授权监听器
 */
class WechatAuthListener implements SocializeListeners.UMAuthListener {
    final BindSocialActivity activity;
    private final UMSocialService socialService;

    WechatAuthListener(BindSocialActivity activity, UMSocialService socialService) {
        this.activity = activity;
        this.socialService = socialService;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        activity.dismissLoading();
        ToastUtils.show(activity, "\u6388\u6743\u5931\u8d25\uff1a" + e.getMessage());
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // Unlike the Sina listener, the bundle is not checked here; missing identifiers are caught
        // later by WechatDataListener's unionid and openid test.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.showMessage("\u6b63\u5728\u52a0\u8f7d\u4e2d...");
        }
        // A new data listener is created for each completion and reaches the activity through this
        // object.
        socialService.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WechatDataListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.dismissLoading();
        Toast.makeText(activity, "\u6388\u6743\u53d6\u6d88", Toast.LENGTH_SHORT).show();
    }
}
