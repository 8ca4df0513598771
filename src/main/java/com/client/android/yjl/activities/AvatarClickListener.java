package com.client.android.yjl.activities;

import android.content.Intent;
import android.view.View;

import com.client.android.yjl.R;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.myhome.VisitorActivity_;

/**
 * Opens the page of the user behind a tapped avatar: a liker (tag UserCache) or a comment's
 * author (tag Comment).
 */
class AvatarClickListener implements View.OnClickListener {
	final ActivitiesDetailsActivity activity;

	AvatarClickListener(ActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserCache user = null;
		switch (v.getId()) {
		case R.id.image:
			// A liker's avatar must carry a UserCache tag, or this cast throws.
			user = (UserCache) v.getTag();
			break;
		case R.id.user_icon:
			Comment comment = (Comment) v.getTag();
			// A missing Comment tag or a comment with no user leaves user null, and the tap then
			// does nothing.
			user = comment == null ? null : comment.getUser();
			break;
		default:
			break;
		}
		if (user != null) {
			Intent intent = new Intent(activity, VisitorActivity_.class);
			intent.putExtra("user_id", user.getUserId());
			// The whole user goes along as an extra, so UserCache must be Serializable or
			// Parcelable for this call.
			intent.putExtra("user_info", user);
			activity.startActivity(intent);
		}
	}
}
