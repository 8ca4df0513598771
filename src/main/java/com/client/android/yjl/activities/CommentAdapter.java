/*
 * Feeds an expandable list in which each group row shows one Comment from the list and each child
 * row shows one of that comment's replies. Rows are recycled through a CommentViewHolder stored as
 * the view's tag. Avatar taps are handled here and open VisitorActivity_ for the comment's user.
 * The reply button and the child message text forward their taps to the caller's listener, and
 * their tags carry the positions that identify which comment or reply was tapped.
 */
package com.client.android.yjl.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.myhome.VisitorActivity_;
import com.client.android.yjl.util.ImageLoader;
import com.client.android.yjl.overscroll.VisitorLinkSpan;

import java.util.ArrayList;

public class CommentAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

	/**
	 * The constructor stores the caller's list itself, so changes the caller makes to it show up
	 * here. Group positions index straight into it, and child rows read that comment's replies.
	 */
	private ArrayList<Comment> items;
	private Activity activity;
	/**
	 * Receives taps on the reply button of group rows and on the message text of child rows;
	 * buildGroupView and getChildView set those views' tags so the listener can tell which row was
	 * tapped.
	 */
	private View.OnClickListener clickListener;
	
	public CommentAdapter(Activity ac, ArrayList<Comment> comments, View.OnClickListener listener) {
		this.items = comments;
		activity = ac;
		clickListener = listener;
	}
	
	/**
	 * Listeners are attached only when a row is first inflated, so a recycled row keeps them and
	 * only its data and tags are rebound on each call. The comment's getUser() must be non-null,
	 * because the nickname and avatar URL are read from it without a check.
	 */
	public View buildGroupView(int groupPosition, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_comments, null);
			holder = new CommentViewHolder();
			holder.msgView = (TextView) convertView.findViewById(R.id.msg);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.replyView = (TextView) convertView.findViewById(R.id.reply);
			holder.replyView.setOnClickListener(clickListener);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
			holder.userIcon.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		Comment comment = items.get(groupPosition);
		holder.msgView.setText(comment.getContent());
		holder.nameView.setText(comment.getUser().getNickname());
		holder.timeView.setText(comment.getAddTime());
		
		// The Comment is stored on the avatar so onClick can recover its user. The reply button
		// gets the group position, e.g. 3 for the fourth comment, so clickListener knows which
		// comment is being answered.
		holder.userIcon.setTag(comment);
		holder.replyView.setTag(groupPosition);

		ImageLoader.getInstance().displayImage(holder.userIcon, comment.getUser().getAvatarUrl(), 0);
		
		return convertView;
	}
	
	
	/**
	 * Only the avatar registers this adapter as its listener, and its tag is the Comment set in
	 * buildGroupView. A null comment or user skips the launch. Otherwise the user's id and the
	 * user object go into the "user_id" and "user_info" extras.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		
		Comment comment = (Comment) v.getTag();
				
		switch (v.getId()) {
		case R.id.user_icon:
			if (comment != null && comment.getUser() != null ) {
				intent.putExtra("user_id", comment.getUser().getUserId());
				intent.putExtra("user_info", comment.getUser());
				intent.setClass(activity, VisitorActivity_.class);
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public int getGroupCount() {
		return items.size();
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// A comment whose replies list is null counts as having zero children, so it shows no
		// child rows.
		ArrayList<CommentReply> replies = items.get(groupPosition)
				.getReplies();
		return replies != null ? replies.size() : 0;
	}
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return buildGroupView(groupPosition, convertView, parent);
	}
	/**
	 * getChildView builds one reply row for the given comment and reply positions.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_comments_childview, null);
			holder = new CommentViewHolder();
			holder.msgView = (TextView) convertView.findViewById(R.id.msg);
			// LinkMovementMethod lets the VisitorLinkSpan on the nickname receive taps inside the
			// TextView; taps elsewhere reach clickListener.
			holder.msgView.setMovementMethod(LinkMovementMethod.getInstance());
			holder.msgView.setOnClickListener(clickListener);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		CommentReply reply = items.get(groupPosition).getReplies()
				.get(childPosition);
		// Each holder reuses one builder, so it must be cleared first, or a recycled row would
		// keep the previous reply's text ahead of the new one.
		holder.contentBuilder.clear();
		// The line is built from three spans in order: nickname, then "回复" + getToName + "：",
		// then getContent. Nickname "A", name replied to "B" and text "C" give "A回复B：C".
		SpannableString textContent = SpannableString.valueOf(reply.getNickname());
		// The colour span and the VisitorLinkSpan cover the same range, 0 to the nickname's
		// length. The link span carries a UserCache whose user id is the reply's owner code.
		ForegroundColorSpan textColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.title_bg));
		textContent.setSpan(textColorSpan, 0, reply.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		UserCache user = new UserCache();
		user.setNickname(reply.getNickname());
		user.setUserId(reply.getOwnerCode());
		VisitorLinkSpan noticeSpan = new VisitorLinkSpan(user);
		textContent.setSpan(noticeSpan, 0, reply.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(textContent);
		
		String linkStr = "回复"+reply.getToName()+"：";
		textContent = SpannableString.valueOf(linkStr);
		textColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.text4));
		textContent.setSpan(textColorSpan, 0, linkStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(textContent);
		
		textContent = SpannableString.valueOf(reply.getContent());
		textColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.text3));
		textContent.setSpan(textColorSpan, 0, reply.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentBuilder.append(textContent);
		
		holder.msgView.setText(holder.contentBuilder);
		// Two tags identify the reply. The plain tag holds the group position and the R.id.msg tag
		// holds the child position, so the third reply under the first comment carries 0 and 2.
		holder.msgView.setTag(groupPosition);
		holder.msgView.setTag(R.id.msg, childPosition);
		return convertView;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Group rows fill all five view fields. Child rows fill only msgView and build their styled
	 * text in contentBuilder.
	 */
	private class CommentViewHolder {
		public TextView timeView;
		public TextView nameView;
		public TextView replyView;
		public TextView msgView;
		public ImageView userIcon;

		public SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
	}
	
}
