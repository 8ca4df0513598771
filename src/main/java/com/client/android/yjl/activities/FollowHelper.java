/*
 * Follows or unfollows a user from a tapped TextView. follow checks that a cached user id exists,
 * then picks the request from the user's follow state. The request goes through MemberApi with a
 * handler built from this helper, and the handler can reach the user, followView and context
 * fields.
 */
package com.client.android.yjl.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.myhome.UserCache;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.dialog.LoginDialog;

public class FollowHelper {

	private static final String TAG = "DoFollow";
	UserCache user;
	TextView followView;
	Context context;
	
	/**
	 * The login check here is whether the cached user id is empty. A follow state below 1, e.g. 0,
	 * sends a follow; 1 or more sends an unfollow. v must be a TextView and context a
	 * BaseBackgroundActivity.
	 */
	public void follow(View v , Context context, UserCache userVO) {
		this.user = userVO;
		this.context = context;
		followView = (TextView) v;
		if (TextUtils.isEmpty(UserCache.getCachedUserId(context))) {
			new LoginDialog((BaseBackgroundActivity) context).show();
		} else {
			if (userVO.getFollowState() < 1) {
				sendFollow();
			} else {
				sendUnfollow();
			}
		}

	}

	private void sendFollow() {
		FollowResponseHandler responseHandler = new FollowResponseHandler(this);

		HttpLogger.d(TAG, "User.getLoginCode(context):"+UserCache.getCachedUserId(context)+ "  user.getId():"+this.user.getUserId());
		MemberApi.doFollow(context, 
				UserCache.getCachedUserId(context),
				this.user.getUserId(), responseHandler);
	}

	/**
	 * Reads user and context, which are only set by follow, so those fields must be set before
	 * this runs. loginCode stays null when the cached id is empty.
	 */
	public void sendUnfollow() {
		String loginCode = null;
		if (!TextUtils.isEmpty(UserCache.getCachedUserId(context))) {
			loginCode = UserCache.getCachedUserId(context);
		}
		
		UnfollowResponseHandler handler = new UnfollowResponseHandler(this);

		MemberApi.doDeleteFollow(context, loginCode, user.getUserId(),
				handler);
	}

}
