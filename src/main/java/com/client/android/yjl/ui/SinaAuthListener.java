/*
 * First step of Weibo sign-in, reacting to the OAuth result. A result counts as authorized only
 * when the bundle is non-null and holds a non-empty uid. The loader then shows and the profile
 * request goes to SinaDataListener, which reaches the page through this listener. Errors and empty
 * results hide the loader and show a toast.
 */
package com.client.android.yjl.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.client.android.yjl.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class SinaAuthListener implements SocializeListeners.UMAuthListener {
	private final UMSocialService socialService;
	final LoginPage page;

	SinaAuthListener(LoginPage page, UMSocialService socialService) {
	    this.page = page;
		this.socialService = socialService;
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		page.hideLoading();
		ToastUtils.showToast(page.activity, "授权失败：" + e.getMessage());
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
			// Shown only if it is not already up; SinaDataListener.onStart then changes its text.
			if(!page.loadingDialog.isShowing()) {
			    page.loadingDialog.showMessage("正在加载中...");
			}
			socialService.getPlatformInfo(page.activity, SHARE_MEDIA.SINA,
			        new SinaDataListener(this));
		} else {
			page.hideLoading();
			Toast.makeText(page.activity, "授权失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(page.activity, "授权取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {

	}
}
