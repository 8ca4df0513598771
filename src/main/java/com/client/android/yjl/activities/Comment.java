package com.client.android.yjl.activities;

import com.client.android.yjl.myhome.UserCache;

import java.util.ArrayList;

/**
 * A top-level comment: city holds the text, province the time and createTime the comment id
 * (top_id), as ModelParser fills it.
 */
public class Comment {
	private UserCache user;
	private String province;
	private String city;
	private String createTime;
	private ArrayList<CommentReply> replies;

	public UserCache getUser() {
		return user;
	}

	public void setUser(UserCache user) {
		this.user = user;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public ArrayList<CommentReply> getReplies() {
		return replies;
	}

	public void setReplies(ArrayList<CommentReply> replies) {
		this.replies = replies;
	}
}
