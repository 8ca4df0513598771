/*
 * Splash screen shown for three seconds before MainActivity_ opens. onCreate sets the analytics
 * session interval when debug logging is off, queues a delayed message on uiHandler and reads the
 * cached user id. onMessage then starts the main activity and finishes this one. The back key is
 * consumed, so the splash can't be dismissed early.
 */
package com.client.android.yjl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.myhome.UserCache;
import com.client.john.http.HttpLogger;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.AfterViews;

@EActivity(value = R.layout.activity_splash)
public class SplashActivity extends BaseBackgroundActivity {


    protected static final String TAG = "SplashActivity";

    /**
     * Message code for the delayed navigation. It is a final field with a constant value, so it
     * can serve as a case label.
     */
    private final int navigateMessageWhat = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAnalyticsDisabled(false);
        setBackgroundEnabled(false);
        super.onCreate(savedInstanceState);
        if(!HttpLogger.isDebug()) {
            // Sets the session continuation interval to 30 minutes (1,800,000 ms).
            MobclickAgent.setSessionContinueMillis(30 * 60 * 1000L);
        }
        // uiHandler comes from the base activity, and the message reaches onMessage after 3000 ms.
        uiHandler.sendEmptyMessageDelayed(navigateMessageWhat, 3000L);

        UserCache.getCachedUserId(this);
    }


    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case navigateMessageWhat:
                // Finishing right after starting keeps the splash out of the back stack.
                startActivity(new Intent(this, MainActivity_.class));

                finish();
                break;
        }
    }


    @AfterViews
    public void initViews() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back, so the user waits for the timed navigation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
