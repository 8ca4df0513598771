/*
 * Holder for one top-level comment with its author and the replies under it; CommentsClickListener
 * reads the author's nickname and indexes the replies by row position.
 */
package com.client.android.yjl.activities;

import com.client.android.yjl.myhome.UserCache;

import java.util.ArrayList;

/**
 * A top-level comment as ModelParser fills it: its text, its time and its id (top_id).
 */
public class Comment {
	private UserCache user;
	private String addTime;
	private String content;
	private String topId;
	/**
	 * Stays null until setReplies is called, and getReplies returns this same list, so changes
	 * made through either are shared.
	 */
	private ArrayList<CommentReply> replies;

	public UserCache getUser() {
		return user;
	}

	public void setUser(UserCache user) {
		this.user = user;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTopId() {
		return topId;
	}

	public void setTopId(String topId) {
		this.topId = topId;
	}

	public ArrayList<CommentReply> getReplies() {
		return replies;
	}

	public void setReplies(ArrayList<CommentReply> replies) {
		this.replies = replies;
	}
}
