/*
 * Runs ActivitiesDetailsActivity with AndroidAnnotations view wiring: it registers on its own
 * OnViewChangedNotifier, and every setContentView call notifies that notifier, so onViewChanged
 * runs initViews. IntentBuilder_ starts the screen from a Context, a platform Fragment or a
 * support Fragment.
 */
package com.client.android.yjl.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivitiesDetailsActivity_ extends ActivitiesDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier is swapped in around init_ and super.onCreate so that the listener registration
     * goes to this instance's notifier, and the previous one is restored afterwards. The layout is
     * set last, after the base onCreate, and that call is what starts initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_activitiy_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ActivitiesDetailsActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ActivitiesDetailsActivity_.IntentBuilder_(context);
    }

    public static ActivitiesDetailsActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new ActivitiesDetailsActivity_.IntentBuilder_(fragment);
    }

    public static ActivitiesDetailsActivity_.IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new ActivitiesDetailsActivity_.IntentBuilder_(fragment);
    }

    /**
     * Below SDK 5 a first back-key press is sent to onBackPressed; the default handling still runs
     * afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivitiesDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivitiesDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivitiesDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ActivitiesDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment comes first, then a platform fragment, so the result is delivered to
         * the fragment that built the intent; otherwise the builder's context starts it.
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
