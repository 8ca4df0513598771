package com.client.android.yjl.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.myhome.UserCache;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reloads one activity's detail for the current user (liked or not) and marks it loaded. Made on
 * the main thread, which is where the reply and the callback arrive.
 */
public class ActivityFetchTask extends JsonHttpResponseHandler implements Runnable {
	private final Context context;
	private final ActivityDetail detail;
	private final ActivityFetchCallback callback;

	public ActivityFetchTask(Context context, ActivityDetail detail, ActivityFetchCallback callback) {
		this.context = context;
		this.detail = detail;
		this.callback = callback;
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
		String userId = UserCache.getCachedUserId(context);
		// An empty cached user id is passed as null.
		MemberApi.getActivity(context, TextUtils.isEmpty(userId) ? null : userId, detail.getItemCode(), this);
	}

	/**
	 * Network failures use the inherited handler, so the callback fires only after a successful
	 * parse.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			ApiResponse apiResponse = ApiResponse.fromJson(response);
			// On a nonzero error code detail is not marked loaded and the callback is not called.
			if (apiResponse.getErrorCode() == 0) {
				ModelParser.parseActivityDetail(new JSONObject(apiResponse.getData()), detail);
				detail.setDetailLoaded(true);
				if (callback != null) {
					callback.onFetched(detail);
				}
			}
		} catch (JSONException e) {
			// On bad JSON the error is only logged. detail is not marked loaded and the callback
			// is not called.
			e.printStackTrace();
		}
	}
}
