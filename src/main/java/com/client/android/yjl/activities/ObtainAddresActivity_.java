/*
 * Subclass that binds the annotated views, runs initViews once content is set, and provides an
 * IntentBuilder for starting the screen. onCreate makes its own notifier current, registers itself
 * as the view-changed listener, calls the parent onCreate, restores the previous notifier and then
 * sets the layout. Every setContentView overload then notifies this activity. onViewChanged looks
 * up listView before calling initViews, so the list is bound before initViews uses it.
 * IntentBuilder starts the screen from a Context, a framework Fragment or a support Fragment.
 */
package com.client.android.yjl.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XXListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ObtainAddresActivity_ extends ObtainAddresActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this activity's notifier is current, so the listener
        // lands on onViewChangedNotifier_ and not on whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored. The override below notifies onViewChangedNotifier_
        // directly, so initViews still runs.
        setContentView(R.layout.activity_obtain);
    }

	private void registerHelper(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call to any setContentView overload runs onViewChanged, and with it initViews,
        // again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XXListView) hasViews.findViewById(R.id.xlv));
        initViews();
    }

    public static ObtainAddresActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ObtainAddresActivity_.IntentBuilder(context);
    }

    public static ObtainAddresActivity_.IntentBuilder createIntentBuilder(android.app.Fragment fragment) {
        return new ObtainAddresActivity_.IntentBuilder(fragment);
    }

    public static ObtainAddresActivity_.IntentBuilder createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ObtainAddresActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is mapped to onBackPressed by hand. The key event
        // still goes to super either way.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ObtainAddresActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ObtainAddresActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ObtainAddresActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * The value named flags is passed to startActivityForResult as the request code. A support
         * Fragment takes priority over a framework Fragment, and with neither the parent builder
         * starts from the Context, so the result returns to whoever launched the screen.
         */
        @Override
        public void startForResult(int flags) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, flags);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, flags);
                } else {
                    super.startForResult(flags);
                }
            }
        }

    }

}
