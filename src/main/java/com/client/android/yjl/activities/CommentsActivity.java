/*
 * Lists and posts comments for the ActivityDetail passed in the "yjl.Bean" extra. Its item code
 * becomes targetCode for every request. Comments are kept as groups, each a top-level Comment with
 * its CommentReply list, and CommentAdapter shows them in an expandable list. Pull-to-refresh
 * requests page 1, and load-more requests the stored page. onCommentsResponse fills groups from
 * the response and sets the footer and load-more state. Sending goes through sendComment,
 * replyToComment or replyToSubComment with one shared handler. The callbacks add a local entry
 * built from the response ids and owner plus the text still in the input, so the input must not be
 * cleared before they run.
 */
package com.client.android.yjl.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.ui.ProgressDialog;
import com.client.android.yjl.widget.XExpandableListView;

import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@org.androidannotations.annotations.EActivity(R.layout.activity_comments)
public class CommentsActivity extends BaseBackgroundActivity implements com.client.android.yjl.widget.XXListView.RefreshCallback {

	@ViewById
	public XExpandableListView listView;
	@ViewById
	EditText commentInput;
	@ViewById
	Button sendButton;

	/**
	 * Set in init from the intent; init finishes the activity when it is missing.
	 */
	private ActivityDetail bean;
	ProgressDialog loadingDialog;
	private CommentAdapter adapter;
	private InputMethodManager inputMethodManager;
	/**
	 * Replaced in init by the bean's item code before any request is made.
	 */
	private String targetCode = "I00000000143";

	/**
	 * Top-level comments in display order, shared with the adapter; new comments are inserted at
	 * index 0, and the list is cleared only when a response arrives with pageNo 2.
	 */
	ArrayList<Comment> groups = new ArrayList<Comment>();

	/**
	 * Next page for load-more; it changes only when a response reports hasMore, becoming the
	 * returned page plus one.
	 */
	private int page = 1;
	/**
	 * The same listener instance is given to the adapter and to the send button.
	 */
	private View.OnClickListener sendClickListener = new CommentsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setBackgroundEnabled(false);
		setAnalyticsDisabled(false);
		super.onCreate(savedInstanceState);
	}

	@org.androidannotations.annotations.AfterViews
	public void init() {
		// The intent is checked before findViews, so a missing bean ends the activity without
		// touching the views.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		bean = (ActivityDetail) this.getIntent().getSerializableExtra("yjl.Bean");
		if (bean == null) {
			ToastUtils.show(this, "参数错误");
			finish();
			return;
		}
		findViews();
		backButton.setOnClickListener(this);
		setTitle("全部评论");
		targetCode = bean.getItemCode();
		adapter = new CommentAdapter(this, groups, sendClickListener);
		listView.setAdapter(adapter);
		// A null group indicator removes the expand/collapse arrow, and onCommentsResponse expands
		// every group anyway.
		listView.setGroupIndicator(null);
		listView.setRefreshCallback(this);
		listView.removeFooter();
		listView.setHeaderVisible(true);
		// The footer is disabled but still shown, and startRefresh starts the first load through
		// onRefresh.
		listView.footer.show();
		listView.startRefresh();
		listView.setOnGroupClickListener(new GroupClickListener(this));
		// Fills the header's last-update text at once, before any pull has happened.
		onPullStart();
		sendButton.setOnClickListener(sendClickListener);

		listView.setOnScrollListener(new ScrollListener(this));
	}

	/**
	 * Clears the send button's tags together with the input text and hint; onSendFailed resets the
	 * same three tags but leaves the text.
	 */
	final void clearInput() {
		sendButton.setTag(null);
		sendButton.setTag(R.id.msg, null);
		sendButton.setTag(R.id.reply, null);
		commentInput.setText("");
		commentInput.setHint("");
	}

	final void sendComment() {
		MemberApi.doComment(getApplicationContext(), targetCode, getInputText(), sendHandler);
	}

	/**
	 * Invalid group or reply indices, or a group with no reply list, return without sending. The
	 * chosen reply's topId and commentId identify the target.
	 */
	final void replyToSubComment(int groupId, int position) {
		if (groupId < 0 || groupId >= groups.size()) {
			return;
		}
		final Comment group = groups.get(groupId);
		if (group.getReplies() == null || position < 0 || position >= group.getReplies().size()) {
			return;
		}
		CommentReply reply = group.getReplies().get(position);
		MemberApi.doReplay(this, targetCode, getInputText(), reply.getTopId(), reply.getCommentId(),
				sendHandler);
	}

	/**
	 * The group's topId is always the third argument. For replies [r1, r2], replyCid is r2's
	 * commentId; with no replies it is the group's own topId.
	 */
	final void replyToComment(int groupId) {
		if (groupId < 0 || groupId >= groups.size()) {
			return;
		}
		final Comment group = groups.get(groupId);
		if (group == null) {
			return;
		}
		ArrayList<CommentReply> replies = group.getReplies();
		String replyCid = "";
		// The reply_cid passed with the reply is the id of the newest reply in the group, or the
		// group's own id when it has none.
		if (replies != null && replies.size() > 0) {
			CommentReply commentReply = replies.get(replies.size() - 1);
			replyCid = commentReply.getCommentId();
		} else {
			replyCid = group.getTopId();
		}
		MemberApi.doReplay(this, targetCode, getInputText(), group.getTopId(), replyCid,
				sendHandler);
	}

	/**
	 * Shared by the new-comment request and both reply requests.
	 */
	private com.loopj.android.http.JsonHttpResponseHandler sendHandler = new SendResponseHandler(this);

	/**
	 * The dialog is created once and reused by later calls.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Builds a reply from the response's "cid", "owner" and optional "toName" and from the current
	 * input text, then appends it to group groupId. A group without a reply list gets a new list.
	 * Any exception, such as a bad index or missing key, is swallowed and leaves groups unchanged.
	 */
	final void appendReplyToGroup(int groupId, int replyId, String response) throws JSONException {
		try {
			JSONObject json = new JSONObject(response);
			String commentId = json.getString("cid");
			JSONObject ownerjson = new JSONObject(json.getString("owner"));
			UserCache user = ModelParser.parseMemberProfile(ownerjson);
			// Read from the input field, so this must run before the input is cleared or the reply
			// content would be empty.
			String text = getInputText();
			String toName = "";
			if (!json.isNull("toName")) {
				toName = json.getString("toName");
			}

			Comment group = groups.get(groupId);
			ArrayList<CommentReply> replyList = group.getReplies();
			if (replyList == null) {
				replyList = new ArrayList<CommentReply>();
			}
			CommentReply reply = new CommentReply();
			// The time is formatted from a one-second interval ending now, so it reads as just
			// posted.
			reply.setAddTime(DateFormatter.formatInterval(getApplicationContext(), System.currentTimeMillis() - 1000,
					System.currentTimeMillis()));
			reply.setCommentId(commentId);
			reply.setTopId(commentId);
			reply.setContent(text);
			reply.setOwnerCode(user.getUserId());
			reply.setNickname(user.getNickname());
			reply.setToName(toName);

			if (replyList != null) {
				replyList.add(reply);
			}
			group.setReplies(replyList);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}

	}

	/**
	 * Same steps as appendReplyToGroup: a reply built from the response and the input text is
	 * added to group groupId, and any exception is swallowed.
	 */
	final void sendReplyCallBack(int groupId, String response) throws JSONException {
		try {
			JSONObject json = new JSONObject(response);
			String commentId = json.getString("cid");
			JSONObject ownerjson = new JSONObject(json.getString("owner"));
			UserCache user = ModelParser.parseMemberProfile(ownerjson);
			String text = getInputText();
			String toName = "";
			if (!json.isNull("toName")) {
				toName = json.getString("toName");
			}

			Comment group = groups.get(groupId);
			ArrayList<CommentReply> replyList = group.getReplies();
			if (replyList == null) {
				replyList = new ArrayList<CommentReply>();
			}
			CommentReply reply = new CommentReply();
			reply.setAddTime(DateFormatter.formatInterval(getApplicationContext(), System.currentTimeMillis() - 1000,
					System.currentTimeMillis()));
			reply.setCommentId(commentId);
			reply.setTopId(commentId);
			reply.setContent(text);
			reply.setOwnerCode(user.getUserId());
			reply.setNickname(user.getNickname());
			reply.setToName(toName);

			if (replyList != null) {
				replyList.add(reply);
			}
			group.setReplies(replyList);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}

	}

	/**
	 * Creates a new top-level comment from the response's "topId" and "owner" plus the input text.
	 * It goes at index 0 so it shows first, and any parse failure is ignored.
	 */
	final void sendMsgCallBack(String response) {
		try {
			Comment group = new Comment();

			JSONObject jsonObject = new JSONObject(response);
			group.setTopId(jsonObject.getString("topId"));
			group.setAddTime(DateFormatter.formatInterval(getApplicationContext(), System.currentTimeMillis() - 1000,
					System.currentTimeMillis()));
			JSONObject userJson = new JSONObject(jsonObject.getString("owner"));
			UserCache user = ModelParser.parseMemberProfile(userJson);
			group.setUser(user);
			group.setContent(getInputText());
			groups.add(0, group);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	final String getInputText() {
		return commentInput.getText().toString();
	}

	/**
	 * Resets the reply-target tags so the next send is not tied to the failed target, but keeps
	 * the typed text.
	 */
	final void onSendFailed() {
		ToastUtils.show(getApplicationContext(), "发送失败");
		sendButton.setTag(null);
		sendButton.setTag(R.id.msg, null);
		sendButton.setTag(R.id.reply, null);
		hideLoading();
	}

	/**
	 * Handles both refresh and load-more responses. A non-200 status, a non-zero error code or a
	 * JSON error only shows a toast and the error footer. On success, data
	 * {"hasMore":true,"page":3,"list":[...]} sets page to 4 and shows the success footer. Without
	 * more pages, the normal footer hint is shown instead. The list is then parsed into groups and
	 * every group is expanded.
	 */
	final void onCommentsResponse(int statusCode, Header[] headers, JSONObject json, int pageNo) {

		if (statusCode == 200) {
			try {
				ApiResponse response = ApiResponse.fromJson(json);
				if (response.getErrorCode() == 0) {
					resetLastTime();
					JSONObject jsonObject = new JSONObject(response.getData());
					boolean hasMore = jsonObject.getBoolean("hasMore");
					if (hasMore) {
						page = jsonObject.getInt("page") + 1;
					}

					if (hasMore) {
						showFooterSuccess();
					} else {
						setFooterState(false);
					}
					onLoadFinished(hasMore);
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					// Only pageNo 2 replaces the existing groups; any other value appends the
					// parsed list to them.
					if (pageNo == 2) {
						groups.clear();
						adapter.notifyDataSetChanged();
					}
					ModelParser.fillComments(jsonArray, groups);
					for (int i = 0; i < groups.size(); i++) {
						listView.expandGroup(i);
					}
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(this, response.getError());
					setFooterState(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.show(this, "error: json error = " + statusCode);
				setFooterState(true);
			}
		} else {
			setFooterState(true);
			ToastUtils.show(this, "error: statusCode = " + statusCode);
		}

	}

	/**
	 * Stops the refresh animation and updates the header time. When more pages exist, it also
	 * stops the load-more animation and shows the footer.
	 */
	public void onLoadFinished(boolean hasMore) {
		listView.stopRefresh();
		listView.setHeaderTime(getLastTimeText());
		if (!hasMore) {
			listView.setLoadMoreEnabled(hasMore);
		} else {
			listView.setLoadMoreEnabled(!hasMore);
			listView.stopLoadMore();
			listView.footer.show();
		}
	}

	@Override
	public void onRefresh() {
		// Always requests page 1, whatever value page currently holds.
		MemberApi.getComments(this, targetCode, String.valueOf(1), 1, refreshHandler);
	}

	@Override
	public void onPullStart() {
		// Stores the last-update time in the inherited lastTime field, then shows it in the header
		// as an interval up to now.
		lastTime = getLastTime();
		listView.setHeaderTime(String.format(getString(R.string.xlistview_header_last_time),
				DateFormatter.formatInterval(this, lastTime, new Date())));
	}

	@Override
	public void onLoadMore() {
		// The footer is removed while the request runs; onCommentsResponse or showLoadError adds
		// it back.
		listView.removeFooter();
		MemberApi.getComments(this, targetCode, String.valueOf(1), page, loadMoreHandler);
	}

	/**
	 * Separate handlers for load-more and refresh; both lead to onCommentsResponse.
	 */
	private com.loopj.android.http.JsonHttpResponseHandler loadMoreHandler = new LoadMoreResponseHandler(this);
	private com.loopj.android.http.JsonHttpResponseHandler refreshHandler = new RefreshResponseHandler(this);

	final void showLoadError(boolean error) {
		setFooterState(error);
	}

	/**
	 * Re-adds the footer before setting its hint. An error shows the error hint; otherwise the
	 * normal hint is formatted with "评论".
	 */
	private void setFooterState(boolean error) {
		listView.addFooter();
		if (error) {
			listView.setFooterHint(getResources().getString(R.string.xlistview_footer_hint_normal_error));
		} else {
			listView.setFooterHint(String.format(
					getResources().getString(R.string.xlistview_footer_hint_normal), "评论"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard so it does not stay open after the activity leaves the foreground.
		hideKeyboard();
	}

	private void showFooterSuccess() {
		listView.addFooter();
		listView.setFooterHint(getResources().getString(R.string.xlistview_footer_hint_normal_success));
	}

	public void hideKeyboard() {
		// Uses the manager obtained in init, so it must not run if init returned before setting
		// it.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		}
	}

	public void showKeyboard() {
		commentInput.requestFocus();
		// Focus is requested first so the keyboard attaches to the comment input; SHOW_FORCED
		// opens it even without a user request.
		inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
	}
}
