/*
 * First step of WeChat sign-in, keeping the loading dialog up with fitting text through each OAuth
 * stage. onStart and onComplete show the dialog if it is hidden and otherwise only change its
 * text. onComplete then requests the profile without inspecting the returned bundle, and
 * WeixinDataListener decides whether the ids are present. Errors and cancellation hide the dialog
 * and show a toast.
 */
package com.client.android.yjl.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.client.android.yjl.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class WeixinAuthListener implements SocializeListeners.UMAuthListener {
	private final UMSocialService socialService;
	final LoginPage page;
	
	WeixinAuthListener(LoginPage page, UMSocialService socialService) {
	    this.page = page;
		this.socialService = socialService;
	}
	
	@Override
	public void onStart(SHARE_MEDIA platform) {
		if (!page.loadingDialog.isShowing()) {
			page.loadingDialog.showMessage("正在启动微信,请稍候...");
		} else {
			page.loadingDialog.setMessage("正在启动微信,请稍候...");
		}
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		page.hideLoading();
		ToastUtils.showToast(page.activity, "授权失败：" + e.getMessage());
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// isShowing picks between showMessage and setMessage because setMessage alone would not
		// display a hidden dialog.
		if (!page.loadingDialog.isShowing()) {
			page.loadingDialog.showMessage("正在获取数据...");
		} else {
			page.loadingDialog.setMessage("正在获取数据...");
		}
		// 获取相关授权信息
		socialService.getPlatformInfo(page.activity, SHARE_MEDIA.WEIXIN,
		        new WeixinDataListener(this));
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		page.hideLoading();
		Toast.makeText(page.activity, "授权取消", Toast.LENGTH_SHORT).show();
	}
}
