/*
 * Handles the reply to a social-account binding request from BindSocialActivity, with the platform
 * string given at construction choosing which row of the screen to update. On error code 0 it
 * toasts and switches that platform's icon and label to the bound state. It also sets the matching
 * flag on the activity's userInfo, saves that object through UserCache and posts the integer 1 on
 * the default EventBus. A server error toasts its message, and a network failure toasts a fixed
 * text and closes the loading.
 */
package com.client.android.yjl.myhome;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定社交账号时发送绑定消息的处理器
 */
class BindSocialHandler extends JsonHttpResponseHandler {
    final BindSocialActivity activity;
    /**
     * Compared by equals against SINA_PLATFORM and WECHAT_PLATFORM; any other value, null
     * included, gets the success toast but no UI, cache or event update.
     */
    private final String platform;

    BindSocialHandler(BindSocialActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // Dismissal runs first inside the try, so the loading closes even if parsing then
            // throws.
            activity.dismissLoading();
            HttpLogger.log("bindSocial", response.toString());
            ApiResponse apiResponse = ApiResponse.fromJson(response);
            if (apiResponse.getErrorCode() == 0) {
                ToastUtils.show("\u7ed1\u5b9a\u6210\u529f");
                if (BindSocialActivity.SINA_PLATFORM.equals(platform)) {
                    activity.sinaImage.setImageResource(R.drawable.share_wb);
                    activity.sinaText.setText("\u5df2\u7ed1\u5b9a");
                    activity.userInfo.setSinaBound(true);
                    // The save comes after the flag change, so the cached profile matches what the
                    // screen now shows.
                    UserCache.saveToCache(activity, activity.userInfo);
                    de.greenrobot.event.EventBus.getDefault().post(1);
                }else if(BindSocialActivity.WECHAT_PLATFORM.equals(platform)){
                    activity.wechatImage.setImageResource(R.drawable.share_wx);
                    activity.wechatText.setText("\u5df2\u7ed1\u5b9a");
                    activity.userInfo.setWechatBound(true);
                    UserCache.saveToCache(activity, activity.userInfo);
                    de.greenrobot.event.EventBus.getDefault().post(1);
                }
            } else {
                ToastUtils.show(apiResponse.getError());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.show("\u7ed1\u5b9a\u5931\u8d25");
        activity.dismissLoading();
    }
}
