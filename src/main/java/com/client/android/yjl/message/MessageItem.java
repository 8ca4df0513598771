/*
 * Serializable holder for one message row, with the display time, the sending user, reply text,
 * content and a type code. MessageAdapter chooses the row format from the type (1, 2, 100 or any
 * other value) and reads the time, user and content.
 */
package com.client.android.yjl.message;

import com.client.android.yjl.myhome.UserCache;

import java.io.Serializable;

public class MessageItem implements Serializable {
	private static final long serialVersionUID = 1921L;
	private String time;
	private UserCache user;
	private String reply;
	private String content;
	private int type;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public UserCache getUser() {
		return user;
	}

	public void setUser(UserCache user) {
		this.user = user;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
