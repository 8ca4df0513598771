/*
 * Application entry point that configures the analytics, update, social and map SDKs once per
 * process. HttpLogger's debug flag is set to false first, and each SDK debug or logging switch
 * after it follows that flag.
 */
package com.client.android.yjl;

import com.baidu.mapapi.SDKInitializer;
import com.client.android.yjl.manager.RequestManager;
import com.client.john.http.BaseApplication;
import com.client.john.http.HttpLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.utils.Log;
import com.umeng.update.UpdateConfig;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        MobclickAgent.openActivityDurationTrack(false);
        HttpLogger.setDebug(false);
        UpdateConfig.setDebug(HttpLogger.isDebug());
        Log.LOG = HttpLogger.isDebug();

        SocializeConstants.APPKEY = "YOUR_UMENG_APP_KEY";
        SocializeConstants.SHOW_ERROR_CODE = HttpLogger.isDebug();
        SDKInitializer.initialize(this);
        MobclickAgent.setDebugMode(HttpLogger.isDebug());
    }


    @Override
    public void onDebugModeChanged(boolean debugModeEnabled) {
        super.onDebugModeChanged(debugModeEnabled);
        RequestManager.getInstance().clear();
    }
}
