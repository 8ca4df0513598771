/*
 * Routes taps on the comments screen: reply taps pick a reply target, set the input hint and open
 * the keyboard, and the send tap checks the input and the login before posting. The choice made by
 * a reply tap reaches the later send tap through the three tags on sendButton.
 */
package com.client.android.yjl.activities;

import android.text.TextUtils;
import android.view.View;

import com.client.android.yjl.R;
import com.client.android.yjl.dialog.LoginDialog;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.util.ToastUtils;

/**
 * Reply taps mark the send button with the target (a plain Integer tag = a comment, the R.id.msg
 * and R.id.reply tags = a reply in it), as SendResponseHandler reads them; send posts by those tags.
 */
class CommentsClickListener implements View.OnClickListener {
	final CommentsActivity activity;

	CommentsClickListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply:
			int group = (Integer) v.getTag();
			// Each reply tap clears the other target's tags, so a stale choice never wins: tapping
			// reply on comment 2 leaves tag 2 with both id tags null, and send then calls
			// replyToComment(2).
			activity.sendButton.setTag(group);
			activity.sendButton.setTag(R.id.msg, null);
			activity.sendButton.setTag(R.id.reply, null);
			activity.commentInput.setHint("回复" + activity.groups.get(group).getUser().getNickname());
			activity.showKeyboard();
			break;
		case R.id.msg:
			int groupId = (Integer) v.getTag();
			int child = (Integer) v.getTag(R.id.msg);
			activity.sendButton.setTag(null);
			activity.sendButton.setTag(R.id.msg, groupId);
			activity.sendButton.setTag(R.id.reply, child);
			activity.commentInput.setHint("回复" + activity.groups.get(groupId).getReplies().get(child).getNickname());
			activity.showKeyboard();
			break;
		case R.id.send_comment:
			// Blank input is rejected before the login check, so whitespace alone never opens the
			// login dialog.
			if (TextUtils.isEmpty(activity.getInputText().trim())) {
				ToastUtils.show(activity, "请输入内容");
			} else if (!UserCache.isLoggedIn()) {
				new LoginDialog(activity).show();
			} else {
				activity.showLoading();
				activity.loadingDialog.showMessage("正在发送...");
				if (v.getTag() instanceof Integer) {
					activity.replyToComment((Integer) v.getTag());
				} else if (v.getTag(R.id.msg) instanceof Integer && v.getTag(R.id.reply) instanceof Integer) {
					activity.replyToSubComment((Integer) v.getTag(R.id.msg), (Integer) v.getTag(R.id.reply));
				} else {
					activity.sendComment();
				}
			}
			break;
		default:
			break;
		}
	}

}
