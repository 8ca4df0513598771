/*
 * Handles taps in the fans list using the UserCache tagged on the tapped view. The image opens
 * VisitorActivity_ with the user's id and the user object as extras, and the focus button hands
 * the view and user to FollowHelper.follow. A missing tag or any other view id does nothing.
 */
package com.client.android.yjl.activities;

import android.content.Intent;
import android.view.View;

import com.client.android.yjl.R;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.myhome.VisitorActivity_;

class FansClickListener implements android.view.View.OnClickListener {
	final FansFragment fansFragment;

	FansClickListener(FansFragment fansFragment) {
		this.fansFragment = fansFragment;
	}

	@Override
	public void onClick(View v) {
		UserCache user = (UserCache) v.getTag();
		switch (v.getId()) {
		case R.id.image:
			if (user != null) {
				Intent intent = new Intent();
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("user_info", user);
				intent.setClass(fansFragment.activity, VisitorActivity_.class);
				fansFragment.activity.startActivity(intent);
			}
			break;
		case R.id.focus:
			if (user != null) {
				FollowHelper followHelper = new FollowHelper();
				followHelper.follow(v, fansFragment.getActivity(), user);

			}
			break;
		default:
			break;
		}
	}

}
