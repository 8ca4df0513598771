/*
 * Handles the reply to VisitorHeadDelegate.loadVisitorInfo. A 200 reply with error code 0 has its
 * data parsed and its master profile stored in delegate.user; any follow_state is applied, and a
 * MyHomeEvent is posted. Every other outcome ends in a toast.
 */
package com.client.android.yjl.ui;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.event.MyHomeEvent;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class VisitorHeadResponseHandler extends JsonHttpResponseHandler {

    final VisitorHeadDelegate delegate;

    VisitorHeadResponseHandler(VisitorHeadDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (statusCode == 200) {
            try {
                HttpLogger.debug("VisitorHeadDelegate", response.toString());
                ApiResponse apiRsp = ApiResponse.fromJson(response);
                if (apiRsp.getErrorCode() == 0) {
                    // The data field and its master entry are both JSON text, so each is parsed
                    // again into an object.
                    JSONObject json = new JSONObject(apiRsp.getData());
                    JSONObject master = new JSONObject(json.getString("master"));
                    // Replaced before the event is posted, so the delegate's MyHomeEvent handler
                    // compares the new profile with itself and shows it.
                    delegate.user = ModelParser.parseMemberProfile(
                            master);
                    // A missing or null follow_state leaves the stored state and the button
                    // unchanged.
                    if( !json.isNull("follow_state") ){
                        int followState = json.getInt("follow_state");
                        delegate.user.setFollowState(followState);
                        delegate.updateFollowButton(followState);
                    }
                    EventBus.getDefault().post(new MyHomeEvent(delegate.user));
                } else {
                    ToastUtils.showToast(delegate.activity, apiRsp.getError());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any parse failure ends here, with the HTTP status in the toast.
                ToastUtils.showToast(delegate.activity, "error: json error = " + statusCode);
            }

        } else {
            ToastUtils.showToast(delegate.activity, "error: statusCode = " + statusCode);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String result, Throwable t) {
        ToastUtils.show(this.delegate.activity.getResources().getString(R.string.http_fail_net));
    }

}
