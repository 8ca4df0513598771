package com.client.android.yjl.activities;

/**
 * A reply under a comment, filled by ModelParser: the time, the text, the top comment's id
 * (top_id), its own id (cid), the author's nickname and code, and the name replied to.
 */
public class CommentReply {
	private String addTime;
	private String content;
	/**
	 * The id of the comment this reply sits under, matching that Comment's topId.
	 */
	private String topId;
	private String commentId;
	private String nickname;
	private String ownerCode;
	private String toName;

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

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/**
	 * This nickname fills the input's hint when this reply is answered.
	 */
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOwnerCode() {
		return ownerCode;
	}

	public void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}
}
