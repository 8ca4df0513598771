package com.client.android.yjl.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.listener.FollowStateListener;
import com.client.android.yjl.myhome.UserCache;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the viewer's follow state for one user and marks it loaded. Made on the main thread, which
 * is where the reply and the listener call arrive.
 */
public class UserTask extends JsonHttpResponseHandler implements Runnable {
	private final Activity activity;
	private final UserCache user;
	private final FollowStateListener listener;

	public UserTask(Activity activity, UserCache user, FollowStateListener listener) {
		this.activity = activity;
		this.user = user;
		this.listener = listener;
	}

	/** Queued on a worker thread; the request itself is started on the main thread, where loopj delivers. */
	@Override
	public void run() {
		// Off the main thread, the task posts itself to the main looper and makes the request
		// there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(this);
			return;
		}
		MemberApi.getSpaceBasicInfo(activity, user.getUserId(), this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			ApiResponse apiResponse = ApiResponse.fromJson(response);
			if (apiResponse.getErrorCode() == 0) {
				JSONObject json = new JSONObject(apiResponse.getData());
				// A null or absent follow_state keeps the previous state. The user is still marked
				// loaded and the listener is still told.
				if (!json.isNull("follow_state")) {
					user.setFollowState(json.getInt("follow_state"));
				}
				user.setLoginFlag(true);
				if (listener != null) {
					// This may be the old state when the reply carried none.
					listener.onFollowStateChanged(user.getFollowState());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
