/*
 * Offers a bottom sheet with WeChat, Weibo and cancel buttons, and shares the item's title and
 * image through Umeng's social service. All three buttons go to one click handler. It closes the
 * sheet first, then either stops on cancel or sets the share content and posts it to the chosen
 * platform. The outcome is shown as a toast.
 */
package com.client.android.yjl.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * Shares an activity's text and picture to WeChat or Weibo through Umeng, chosen from a sheet at
 * the bottom of the screen.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	private final Activity activity;
	private final ActivityItem item;

	public ShareDialog(Activity activity, ActivityItem item) {
		super(activity, R.style.WidgetDialog);
		this.activity = activity;
		this.item = item;
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
		view.findViewById(R.id.share_weixin).setOnClickListener(this);
		view.findViewById(R.id.share_sina).setOnClickListener(this);
		view.findViewById(R.id.share_cancel).setOnClickListener(this);
		setContentView(view);
		// Pinned to the bottom at full width so it appears as a sheet.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		// Dismissed before anything else, so the sheet closes for every button, cancel included.
		dismiss();
		if (v.getId() == R.id.share_cancel) {
			return;
		}
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		service.setShareContent(item.getTitle());
		service.setShareMedia(new UMImage(activity, item.getImageUrl()));
		// Only the three buttons above have this listener, so anything that is neither cancel nor
		// share_weixin is share_sina and maps to Weibo.
		SHARE_MEDIA platform = v.getId() == R.id.share_weixin ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA;
		service.postShare(activity, platform, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int status) {
				// Status 200 counts as success; any other status shows the failure toast.
				ToastUtils.show(activity, status == 200 ? "分享成功" : "分享失败");
			}
		});
	}
}
