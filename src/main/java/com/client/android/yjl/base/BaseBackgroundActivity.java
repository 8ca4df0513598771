/*
 * Base activity that gives each subclass a main-thread handler and, unless disabled, a worker
 * HandlerThread, each dispatching to an overridable hook. Work flows as follows:
 * sendBackgroundMessage queues on the worker, onBackgroundMessage runs there, and results return
 * through sendUiMessage to onMessage on the main thread. onCreate builds both handlers and
 * registers on the EventBus. onDestroy unregisters and quits the worker looper. It also keeps a
 * per-class refresh time in AppSettings, reports resume and pause to Umeng analytics, and turns
 * volume keys into music-stream volume steps.
 */
package com.client.android.yjl.base;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.util.AppSettings;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 带有后台处理功能的Activity类，其作用有：
 * 1. 集成通用的Handler消息处理机制
 * 2. 记录上次刷新时间
 * 3. 设置通用的Title
 * 4. 设置背景处理的开关（默认打开）
 * 5. 设置分析的开关（默认打开）
 * 6. 处理音量控制
 * 7. 处理UMeng一些公共逻辑
 */
public class BaseBackgroundActivity extends FragmentActivity implements
        OnClickListener {
    /**
     * Only set by onCreate when backgroundEnabled is true, so it stays null otherwise; the send
     * helpers check for that.
     */
    protected BackgroundHandler workerHandler;
    protected HandlerThread workerThread;
    /**
     * Built in onCreate on the main thread, so its no-argument Handler binds to the main looper.
     */
    public Handler uiHandler;
    public TextView titleText;
    public ImageView backButton;
    public ImageView helpButton;
    /**
     * Shared by resetLastTime, getLastTime and ensureLastTime, and read directly by
     * getLastTimeText.
     */
    protected Date lastTime;

    private final KeyEvent backKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
            KeyEvent.KEYCODE_BACK);

    /**
     * Gates every MobclickAgent call in onResume and onPause.
     */
    private boolean analyticsDisabled = false;
    /**
     * onCreate reads this, so setBackgroundEnabled(false) only prevents the worker thread when
     * called before super.onCreate. Later changes still gate the send helpers and the looper quit
     * in onDestroy.
     */
    private boolean backgroundEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        uiHandler = new ActivityHandler(this);

        if (backgroundEnabled) {
            workerThread = new HandlerThread("Background thread");
            workerThread.start();
            workerHandler = new BackgroundHandler(workerThread.getLooper());
        }
        
        // The empty onEventMainThread(Object) below gives every subclass a subscriber method. This
        // registration must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    
    /**
     * Expects the layout set by the subclass to contain these ids. A missing id leaves the field
     * null, which setTitle tolerates.
     */
    public void findViews() {
        backButton = (ImageView) findViewById(R.id.client_layer_back_button);
        titleText = (TextView) findViewById(R.id.client_layer_title_text);
        helpButton = (ImageView) findViewById(R.id.client_layer_help_button);
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Persists the time under getPageName(), so getLastTime in a later instance of the same class
     * reads it back.
     */
    public void resetLastTime() {
        lastTime = new Date();
        AppSettings.getInstance().setRefreshTime(getPageName(), lastTime.getTime());
    }

    public void setAnalyticsDisabled(boolean flag) {
        analyticsDisabled = flag;
    }

    public void setBackgroundEnabled(boolean flag) {
        backgroundEnabled = flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Pairs with the register in onCreate. Without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        ImageLoader.getInstance().release();
        
        // Quitting the looper ends the worker thread, and messages still queued there are dropped.
        if (backgroundEnabled) {
            if (workerHandler != null) {
                workerHandler.getLooper().quit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!analyticsDisabled) {
            MobclickAgent.onResume(this);
        }
        ImageLoader.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!analyticsDisabled) {
            // The page name is the class name, so analytics pages are split per activity subclass.
            MobclickAgent.onPageEnd(getPageName());
            MobclickAgent.onPause(this);
        }
        ImageLoader.getInstance().pause();
    }

    protected void onMessage(Message msg) {
    }

    protected void onBackgroundMessage(Message msg) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reads the current music-stream volume so each key press moves it by one step. For
        // example, volume 5 becomes 6 on volume-up and 4 on volume-down.
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        boolean ret = true;
        // Switches on the event's key code, not the keyCode argument. The volume cases consume the
        // key by returning true.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                volume++;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                        AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volume--;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                        AudioManager.FLAG_SHOW_UI);
                break;

            default:
                // Keys other than the volume keys, including back, get the default handling.
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    protected void sendUiMessage(Message msg) {
        uiHandler.sendMessage(msg);
    }

    protected void sendUiEmptyMessage(int what) {
        uiHandler.sendEmptyMessage(what);
    }

    /**
     * Drops the message silently when the worker is disabled or onCreate has not yet created the
     * handler.
     */
    protected void sendBackgroundMessage(Message msg) {
        if (backgroundEnabled) {
            if (workerHandler != null) {
                workerHandler.sendMessage(msg);
            }
        }
    }

    protected void sendBackgroundEmptyMessage(int what) {
        if (backgroundEnabled) {
            if (workerHandler != null) {
                workerHandler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * The fully qualified class name, such as com.client.android.yjl.SomeActivity. It serves as
     * the analytics page name and as the AppSettings key for the refresh time.
     */
    protected String getPageName() {
        return getClass().getName();
    }

    /**
     * Reuses the existing Date through setTime instead of allocating a new one, so a Date returned
     * earlier changes along with this call.
     */
    protected Date getLastTime() {
        long time = AppSettings.getInstance().getRefreshTime(getPageName());
        if (lastTime == null) {
            lastTime = new Date(time);
        } else {
            lastTime.setTime(time);
        }
        return lastTime;
    }

    /**
     * Fills in the current time only when no time is held yet, and unlike resetLastTime it does
     * not persist it.
     */
    protected void ensureLastTime() {
        if (lastTime == null) {
            lastTime = new Date();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id has an action; clicks from any other view do nothing here.
        switch (v.getId()) {
            case R.id.client_layer_back_button:
                onBackPressed();
                break;
        }
    }

    /**
     * 最近的刷新时间文本
     */
    public String getLastTimeText() {
        // Formats the gap between lastTime and now into the header string. It uses the field as
        // last set, without reloading it from AppSettings.
        return String.format(getString(R.string.xlistview_header_last_time),
                DateFormatter.formatInterval(this, lastTime, new Date()));
    }

    //事件处理
    public void onEventMainThread(Object event) {

    }
    
    /**
     * Inner class, so it calls the hooks of the activity that created it. It runs on the worker
     * looper, not the main thread.
     */
    public class BackgroundHandler extends Handler {
        public BackgroundHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the worker thread, so overrides must not touch views directly and should
            // send results back with sendUiMessage.
            onBackgroundMessage(msg);
        }
    }
    
    //SSO授权回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the Umeng social service under the "com.umeng.login" descriptor.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // Only a request code that has a registered SSO handler gets one back. Any other activity
        // result is left to the default handling above.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /** Non-generic form, so the generated X_ subclasses meet HasViews.findViewById(int). */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
