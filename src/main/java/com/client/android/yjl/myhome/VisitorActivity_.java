/*
 * Binds VisitorActivity's scroll view whenever its content is set and offers intent builders that
 * start it. onCreate makes this instance's notifier current, registers itself as listener, runs
 * the base onCreate, restores the previous notifier and then sets the layout. Each setContentView
 * override notifies the listener, whose onViewChanged looks up the XScrollView and runs initViews,
 * so initViews runs once per setContentView call. The builders start the activity from a context,
 * a platform fragment or a support fragment.
 */
package com.client.android.yjl.myhome;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XScrollView;

import org.androidannotations.api.SdkVersionHelper;

/**
 * Subclass that binds views and wires the view-changed callback into
 * VisitorActivity.
 */
public final class VisitorActivity_ extends VisitorActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Per-instance notifier; listeners registered while it is current are notified through it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the prior one, which is put back
        // after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored, yet notification goes through the field,
        // so onViewChanged and initViews still run here.
        setContentView(R.layout.activity_visitor);
    }

    @SuppressWarnings("unused")
    private void init_(Bundle savedInstanceState) {
        // Runs while this instance's notifier is current, so the registration lands on it.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base call has installed the layout, so findViewById in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Each intentBuilder overload records where the start comes from, which startForResult uses.
     */
    public static VisitorActivity_.VisitorActivityBuilder intentBuilder(Context context) {
        return new VisitorActivity_.VisitorActivityBuilder(context);
    }

    public static VisitorActivity_.VisitorActivityBuilder intentBuilder(Fragment fragment) {
        return new VisitorActivity_.VisitorActivityBuilder(fragment);
    }

    public static VisitorActivity_.VisitorActivityBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new VisitorActivity_.VisitorActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SdkVersionHelper.getSdkInt() < 5 check limits this manual back handling to a subset of platform versions;
        // key repeats are ignored.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The base handler still runs after onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // scrollView must be set before initViews, which uses it at once.
        scrollView = ((XScrollView) hasViews.findViewById(R.id.xScrollView));
        initViews();
    }

    public static class VisitorActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<VisitorActivity_.VisitorActivityBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public VisitorActivityBuilder(Context context) {
            super(context, VisitorActivity_.class);
        }

        public VisitorActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), VisitorActivity_.class);
            fragment_ = fragment;
        }

        public VisitorActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VisitorActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, then the context, so the
         * result goes to the onActivityResult of whatever built the intent.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
