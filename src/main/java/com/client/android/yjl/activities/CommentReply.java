package com.client.android.yjl.activities;

/**
 * A reply under a comment, filled by ModelParser: userId holds the time, toUserId the text,
 * replyId the top_id, content the cid, nickname the author, toNickname the author's code and
 * createTime the name replied to.
 */
public class CommentReply {
	private String userId;
	private String toUserId;
	private String replyId;
	private String content;
	private String nickname;
	private String toNickname;
	private String createTime;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getToNickname() {
		return toNickname;
	}

	public void setToNickname(String toNickname) {
		this.toNickname = toNickname;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
