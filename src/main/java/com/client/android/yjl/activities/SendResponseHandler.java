/*
 * Handles the result of sending a comment or reply. Only HTTP 200 with error code 0 counts as
 * success. The tags on sendButton then choose the follow-up. An Integer plain tag calls
 * sendReplyCallBack. Integer tags under both R.id.msg and R.id.reply call appendReplyToGroup. With
 * neither, sendMsgCallBack adds a new comment. Every other outcome calls onSendFailed.
 */
package com.client.android.yjl.activities;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendResponseHandler extends JsonHttpResponseHandler {
	final CommentsActivity activity;

	SendResponseHandler(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject rep) {
		super.onSuccess(statusCode, headers, rep);
		
		if (statusCode == 200) {
			try {
				ApiResponse response = ApiResponse.fromJson(rep);
				if (response.getErrorCode() == 0) {
					ToastUtils.show(activity.getApplicationContext(), "发送成功");
					HttpLogger.i("Dao", response.getData());
					// The plain tag is checked first, so when it holds an Integer the keyed tags
					// are ignored.
					if (activity.sendButton.getTag() instanceof Integer) {
						int msg = (Integer) activity.sendButton.getTag();
						activity.sendReplyCallBack(msg, response.getData());
					} else if ((activity.sendButton.getTag(R.id.msg) instanceof Integer) && (activity.sendButton.getTag(R.id.reply) instanceof Integer))  {
						int msg = (Integer) activity.sendButton.getTag(R.id.msg);
						int reply = (Integer) activity.sendButton.getTag(R.id.reply);
						activity.appendReplyToGroup(msg, reply, response.getData());
					} else {
						activity.sendMsgCallBack(response.getData());
					}					
					// The input is cleared only after a successful send has been handled.
					activity.clearInput();
				} else {
					activity.onSendFailed();
				}
				// Reached only when the body parsed, whatever its error code.
				activity.hideLoading();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.onSendFailed();
			}
		} else {
			activity.onSendFailed();
		}

	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		activity.onSendFailed();
	}

}
