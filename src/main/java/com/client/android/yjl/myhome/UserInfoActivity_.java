/*
 * Subclass of UserInfoActivity that binds its @ViewById fields, runs afterViews once content is
 * set, and offers an intent builder to start it. onCreate registers this object with its own
 * notifier while the previous one is swapped out, runs the base onCreate, and only then sets the
 * layout. Each form of setContentView fires the notifier, which calls onViewChanged to look up the
 * views and run afterViews.
 */
package com.client.android.yjl.myhome;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.android.yjl.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoActivity_
    extends UserInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the base onCreate finishes before afterViews and its
        // loadUserInfo request run.
        setContentView(R.layout.activity_userinfo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires on every setContentView call, so setting content again binds the views and runs
        // afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserInfoActivityBuilder builder(Context context) {
        return new UserInfoActivityBuilder(context);
    }

    public static UserInfoActivityBuilder builder(Fragment fragment) {
        return new UserInfoActivityBuilder(fragment);
    }

    public static UserInfoActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new UserInfoActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so it is
        // called here on a first press. The key event is still passed on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.headImage = ((ImageView) hasViews.findViewById(R.id.head_tv));
        this.sexText = ((TextView) hasViews.findViewById(R.id.sex_text));
        this.cityLayout = ((RelativeLayout) hasViews.findViewById(R.id.city_view));
        this.birthdayText = ((TextView) hasViews.findViewById(R.id.birthday));
        this.scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        this.birthdayLayout = ((RelativeLayout) hasViews.findViewById(R.id.birthday_view));
        this.cityText = ((TextView) hasViews.findViewById(R.id.city_tv_1));
        // UserInfoActivity's nameEdit is the same R.id.name view, so the nickname shown by
        // fillUserInfo is what saveUserInfo sends unless the user edits it.
        this.nameText = ((TextView) hasViews.findViewById(R.id.name));
        this.sendButton = ((TextView) hasViews.findViewById(R.id.send_ms));
        this.sexLayout = ((RelativeLayout) hasViews.findViewById(R.id.sex_view));
        afterViews();
    }

    /**
     * Builds an intent for UserInfoActivity_; the constructor used decides where a
     * start-for-result goes.
     */
    public static class UserInfoActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<UserInfoActivityBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public UserInfoActivityBuilder(Context context) {
            super(context, UserInfoActivity_.class);
        }

        public UserInfoActivityBuilder(Fragment fragment) {
            // The context comes from the fragment's activity, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), UserInfoActivity_.class);
            this.fragment = fragment;
        }

        public UserInfoActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UserInfoActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, and otherwise the
            // context's own start, so the result returns to whichever one started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
