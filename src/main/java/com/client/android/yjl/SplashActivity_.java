/*
 * A concrete subclass of SplashActivity that hooks view binding into the lifecycle and builds
 * launch intents for it. onCreate makes this instance's notifier current, registers the activity
 * with it, runs the parent onCreate, restores the previous notifier and sets the splash layout.
 * Each setContentView overload then notifies the listener, and onViewChanged calls initViews. The
 * nested builder starts the activity from a context or a fragment.
 */
package com.client.android.yjl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
        extends SplashActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Owned by this activity; it is current only while onCreate registers the listener.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be restored once the parent onCreate returns.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        this.injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // The layout is set last, and the notification it triggers calls initViews.
        this.setContentView(R.layout.activity_splash);
    }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content is set, so initViews runs once the views
        // exist.
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }


    public static SplashActivityBuilder intent(Context context) {
        return new SplashActivityBuilder(context);
    }

    public static SplashActivityBuilder intent(android.app.Fragment supportFragment) {
        return new SplashActivityBuilder(supportFragment);
    }

    public static SplashActivityBuilder intent(android.support.v4.app.Fragment fragment) {
        return new SplashActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 there is no platform dispatch to onBackPressed, so a first,
        // non-repeated back key calls it here. SplashActivity's handler still gets the event
        // through super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        initViews();
    }

    /**
     * Builds the launch intent for SplashActivity_. At most one fragment field is set, depending
     * on the constructor used.
     */
    public static class SplashActivityBuilder extends ActivityIntentBuilder<SplashActivityBuilder> {


        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SplashActivityBuilder(Context context) {
            super(context, SplashActivity_.class);
        }

        public SplashActivityBuilder(android.app.Fragment fragment) {
            // getActivity must return the attached activity, which serves as the intent's context.
            super(fragment.getActivity(), SplashActivity_.class);
            this.fragment = fragment;
        }

        public SplashActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            this.supportFragment = fragment;
        }


        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
