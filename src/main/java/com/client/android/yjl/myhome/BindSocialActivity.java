/*
 * Shows whether the account is bound to Sina Weibo and WeChat, and starts binding for a platform
 * that is not. Setup loads the cached user, shows a loading dialog and asks `MemberApi.getMyIndex`
 * for bind info through `BindSocialInfoHandler`. `refreshBindState`, `bindSocialAccount` and
 * `dismissLoading` are not private, so other classes in the package can call them. Tapping an
 * unbound platform starts Umeng OAuth with a listener, and `onActivityResult` hands SSO results to
 * the Umeng handler for that request code.
 */
package com.client.android.yjl.myhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.ui.ProgressDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class BindSocialActivity extends BaseBackgroundActivity {
	TextView sinaText;
	TextView wechatText;
	ImageView sinaImage;
	ImageView wechatImage;
	private View sinaLayout;
	private View wechatLayout;
	/**
	 * String identifiers for the two platforms, package-visible.
	 */
	static final String SINA_PLATFORM = "sina";
	static final String WECHAT_PLATFORM = "wechat";
	ProgressDialog loadingDialog;
	/**
	 * Loaded in `setupViews`; `onClick` and `refreshBindState` read it without a null check, so
	 * they rely on that load having returned a user.
	 */
	UserCache userInfo;
	private static final String TAG = "BindSocialActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_social);
		// `findViews` must come before `setupViews`, which uses the base-class `titleText` and
		// `backButton`.
		findViews();
		setupViews();
	}

	private void setupViews() {
		loadingDialog = new ProgressDialog(this);
		userInfo = UserCache.loadFromCache(this);
		sinaImage = (ImageView) findViewById(R.id.wb_image);
		wechatImage = (ImageView) findViewById(R.id.wx_image);
		sinaText = (TextView) findViewById(R.id.wb_text);
		sinaLayout = findViewById(R.id.bind_sina_layout);
		wechatLayout = findViewById(R.id.bind_wx_layout);
		sinaText.setOnClickListener(this);
		wechatText = (TextView) findViewById(R.id.wx_text);
		wechatText.setOnClickListener(this);
		String[] titles = getResources().getStringArray(R.array.my_list);
		titleText.setText(titles[4]);
		backButton.setOnClickListener(this); // 初始化标题栏
		loadingDialog.showMessage("正在获取数据,请稍候...");
		loadBindInfo();
	}

	final void refreshBindState() {
		// Both rows are made visible only here, so they appear once the bind state is first shown.
		sinaLayout.setVisibility(View.VISIBLE);
		wechatLayout.setVisibility(View.VISIBLE);
		if (userInfo.isSinaBound()) {

			sinaImage.setImageResource(R.drawable.share_wb);
			sinaText.setText("已绑定");
		} else {
			sinaImage.setImageResource(R.drawable.share_wb_null);
			sinaText.setText("未绑定");
		}
		if (userInfo.isWechatBound()) {
			wechatImage.setImageResource(R.drawable.share_wx);
			wechatText.setText("已绑定");
		} else {
			wechatImage.setImageResource(R.drawable.share_pyq_null);
			wechatText.setText("未绑定");
		}
	}

	private void loadBindInfo() {
		BindSocialInfoHandler infoHandler = new BindSocialInfoHandler(this);
		MemberApi.getMyIndex(this, UserCache.getCachedUserId(this), infoHandler);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.wb_text:
			// Taps on a platform that is already bound do nothing.
			if (!userInfo.isSinaBound())
				bindSina();
			break;
		case R.id.wx_text:
			if (!userInfo.isWechatBound())
				bindWechat();
			break;
		default:
			break;
		}
	}

	private void bindWechat() {
		String appId = "YOUR_WECHAT_APP_ID";
		String appSecret = "YOUR_WECHAT_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		// The WeChat handler is added to the social SDK before OAuth starts on the
		// `com.umeng.login` service.
		wxHandler.addToSocialSDK();
		UMSocialService mSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		// The listener gets both this activity and the service it was started on.
		mSocialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WechatAuthListener(this, mSocialService));
	}


	final void bindSocialAccount(String openId, String token, String platform) {

		// The platform goes to the handler as well as to the request.
		BindSocialHandler bindSocialHandler = new BindSocialHandler(this, platform);
		MemberApi.bindOpenId(this, userInfo.getUserId(), openId, token, platform, bindSocialHandler);

	}

	private void bindSina() {
		UMSocialService mSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		// Putting the Sina SSO handler on the config lets `onActivityResult` find it later by
		// request code.
		mSocialService.getConfig().setSsoHandler(new SinaSsoHandler());
		mSocialService.doOauthVerify(this, SHARE_MEDIA.SINA, new SinaAuthListener(this, mSocialService));
	}
	final void dismissLoading() {
		// The showing check makes a second call harmless.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSocialService mSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		// `getSsoHandler` is looked up by request code on the same `com.umeng.login` service;
		// results with no matching handler are ignored.
		UMSsoHandler ssoHandler = mSocialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
