/*
 * Main tab screen. On creation it starts background polling and the map SDK. Once its views are
 * bound, it builds the four tab pages, removes any copies the fragment manager restored, and hands
 * the pages to a FragmentTabSwitcher. Exiting with back takes two presses: the first shows a toast
 * and sets a flag that ExitResetTask clears two seconds later, and a second press within that time
 * stops polling, clears pending requests and leaves. Login events refresh the tab view.
 */
package com.client.android.yjl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.client.android.yjl.activities.ActivitiesFragment_;
import com.client.android.yjl.event.LoginEvent;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.manager.RequestManager;
import com.client.android.yjl.message.MessageFragment_;
import com.client.android.yjl.myhome.MyHomeFragment_;
import com.client.android.yjl.photos.PhotosFragment_;
import com.client.android.yjl.polling.PollingScheduler;
import com.client.android.yjl.widget.TabView;
import com.client.john.http.HttpLogger;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.activity_main)
public class MainActivity extends BaseBackgroundActivity implements FragmentTabSwitcher.OnTabChangedListener {

    @ViewById
    public RadioGroup tabGroup;

    @ViewById
    TabView tabView;
    /**
     * Set on the first back press and cleared by ExitResetTask on a timer thread. It is volatile
     * so that thread's write is visible to the UI thread.
     */
    volatile Boolean backPressed = false;
    private ActivitiesFragment_ activitiesFragment;
    private PhotosFragment_ photosFragment;
    private MessageFragment_ messageFragment;
    private MyHomeFragment_ myHomeFragment;
    private FragmentTabSwitcher tabSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAnalyticsDisabled(false);
        setBackgroundEnabled(false);
        super.onCreate(savedInstanceState);
        // Polling interval in milliseconds: 60000 (one minute) when HTTP debug logging is on, and
        // 600000 (ten minutes) otherwise.
        PollingScheduler.startPolling(this, (HttpLogger.isDebug() ? 1 : 10) * 60000
        );
        SDKInitializer.initialize(this);
    }

    @AfterViews
    public void initFragments() {
        activitiesFragment = new ActivitiesFragment_();
        photosFragment = new PhotosFragment_();
        messageFragment = new MessageFragment_();
        myHomeFragment = new MyHomeFragment_();

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(activitiesFragment);
        fragments.add(photosFragment);
        fragments.add(messageFragment);
        fragments.add(myHomeFragment);

        // Removes fragments the manager restored under these class-name tags, for example after
        // the activity is recreated. The switcher uses the same tags, so it starts with the fresh
        // instances and no duplicates.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment savedFragment = getSupportFragmentManager().findFragmentByTag(((Fragment) iterator.next()).getClass().getName());
            if (savedFragment != null)
                transaction.remove(savedFragment);
        }
        transaction.commit();

        // The switcher adds the first page itself and handles tabGroup changes from here on.
        tabSwitcher = new FragmentTabSwitcher(this, fragments, R.id.tab_content,
                tabGroup);
        tabSwitcher.setListener(this);

        new FeedbackAgent(this).sync();
        tabView.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public void onTabChanged(RadioGroup radioGroup, int checkedId, int position) {// 当Tab切换时的回调方法,目前可以不做任何处理
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so the only way out is the second press in
        // handleBackPress.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On the first press, sets the flag, shows the "press again to exit" toast and schedules
     * ExitResetTask for 2000 ms. A second press before the reset stops polling, clears the request
     * queue and leaves through onBackPressed.
     */
    private void handleBackPress() {
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new ExitResetTask(this), 2000);
        } else {
            PollingScheduler.stopPolling(this);
            RequestManager.getInstance().clear();
            onBackPressed();
        }
    }

    /**
     * Main-thread event-bus handler for LoginEvent. It refreshes tabView so the tab reflects the
     * new login state.
     */
    public void onEventMainThread(LoginEvent event) {
        tabView.refresh();
    }

}
