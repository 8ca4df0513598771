/*
 * A concrete subclass of MainActivity that binds its views and builds launch intents for it.
 * onCreate makes this instance's notifier current, registers the activity with it, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView overload
 * notifies the listener, so onViewChanged looks up the tab view and radio group and then calls
 * initFragments. The nested builder starts the activity from a context or a fragment and routes
 * results to the fragment when one was given.
 */
package com.client.android.yjl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.client.android.yjl.widget.TabView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier. It is current only during onCreate, so the registration lands on it
     * and not on another activity's notifier.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier so the registration in injectExtras attaches to it; the old
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        this.injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // Setting the layout here, after super.onCreate, is what fires onViewChanged and therefore
        // initFragments.
        this.setContentView(R.layout.activity_main);
    }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view is set, so the lookups in onViewChanged can find the views.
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

    public static MainActivityBuilder intent(Context context) {
        return new MainActivityBuilder(context);
    }

    public static MainActivityBuilder intent(android.app.Fragment supportFragment) {
        return new MainActivityBuilder(supportFragment);
    }

    public static MainActivityBuilder intent(android.support.v4.app.Fragment fragment) {
        return new MainActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform doesn't dispatch back to onBackPressed, so the first
        // non-repeated back key calls it directly. MainActivity's handler still runs afterwards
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
        // Binds fields by id and then builds the fragments. tabGroup has to be set before
        // initFragments hands it to the switcher.
        tabView = ((TabView) finder.findViewById(R.id.main_tab_3));
        tabGroup = ((RadioGroup) finder.findViewById(R.id.main_radio));
        initFragments();
    }

    /**
     * Intent builder for MainActivity_. The constructor used decides which of the two fragment
     * fields, if any, is set.
     */
    public static class MainActivityBuilder extends ActivityIntentBuilder<MainActivity_.MainActivityBuilder> {


        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MainActivityBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public MainActivityBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached or
            // getActivity returns null.
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public MainActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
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
