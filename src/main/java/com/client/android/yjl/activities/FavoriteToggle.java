/*
 * Starts a favorite request for a target id from a tapped view. It first keeps the view, target
 * and context in fields that FavoriteCallback reads back when the reply arrives. Users who are not
 * logged in get a LoginDialog instead of a request.
 */
package com.client.android.yjl.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.dialog.LoginDialog;

public class FavoriteToggle {

	private String targetId;
	ImageView favoriteIcon;
	Context context;
	
	/**
	 * v must be an ImageView and context a BaseBackgroundActivity, because both are cast. Each
	 * call overwrites the fields, so the callback updates the icon given most recently.
	 */
	public void requestFavorite(View v, String targetId, Context context) {
		this.context = context;
		this.targetId = targetId;
		this.favoriteIcon = (ImageView) v;
		
		if (!UserCache.isLoggedIn()) {
			new LoginDialog((BaseBackgroundActivity) context).show();
		} else {
			sendFavorite();
		}
	}
	private void sendFavorite() {
		// loginCode stays null when the cached user id is empty.
		String loginCode = null;
		if (!TextUtils.isEmpty(UserCache.getCachedUserId(context))) {
			loginCode = UserCache.getCachedUserId(context);
		}
		
		FavoriteCallback handler = new FavoriteCallback(this);

		MemberApi.doFavorite(context, loginCode, targetId, 1, handler);
	}
	
}
