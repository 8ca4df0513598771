/*
 * Base for non-activity helpers bound to a BaseBackgroundActivity. Each holds an optional view,
 * receives EventBus events and keeps a refresh time. The constructor registers on the bus and sets
 * active. destroy must be called to unregister and clear active. pause and resume only flip the
 * paused flag. The refresh time is stored in AppSettings under the subclass's class name.
 */
package com.client.android.yjl.base;

import android.os.Message;
import android.view.View;

import com.client.android.yjl.R;
import com.client.android.yjl.util.AppSettings;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.event.Event;

import de.greenrobot.event.EventBus;

import java.util.Date;

public abstract class BaseController {
    protected Date lastTime;

    public final BaseBackgroundActivity activity;
    protected View view;

    protected boolean active = false;
    protected boolean paused = false;

    /**
     * Registering here means every instance stays on the bus until destroy is called.
     */
    public BaseController(BaseBackgroundActivity activity) {
        super();
        this.activity = activity;
        EventBus.getDefault().register(this);
        active = true;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void clearView() {
        view = null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        active = false;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event event) {

    }

    /**
     * Takes a Message from the shared pool instead of allocating one; the message goes back to the
     * pool once a handler has dispatched it.
     */
    static public Message obtainMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    static public Message obtainMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    /**
     * Keyed by the class name, so two controllers of the same class share one stored time. The
     * existing Date is updated in place.
     */
    protected Date getLastTime() {
        long time = AppSettings.getInstance().getRefreshTime(getClass().getName());
        if (lastTime == null) {
            lastTime = new Date(time);
        } else {
            lastTime.setTime(time);
        }
        return lastTime;
    }

    /**
     * 最近的刷新时间文本
     */
    public String getLastTimeText() {
        // Uses the activity for resources, so it works without a view. lastTime is read as last
        // set, with no reload.
        return String.format(activity.getString(R.string.xlistview_header_last_time),
                DateFormatter.formatInterval(activity, lastTime, new Date()));
    }

    /**
     * Stamps the current time and persists it, so a later getLastTime returns this value.
     */
    public void updateLastTime() {
        lastTime = new Date();
        AppSettings.getInstance().setRefreshTime(getClass().getName(), lastTime.getTime());
    }
}
