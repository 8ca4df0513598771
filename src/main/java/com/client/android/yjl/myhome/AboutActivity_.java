/*
 * Subclass of `AboutActivity` that binds its views and runs `setupViews`. `onCreate` makes its own
 * notifier current while the parent's creation runs, so this object registers as its view
 * listener; it then restores the old notifier and sets the about layout. Each `setContentView`
 * overload fires the notifier, which reaches `onViewChanged`; that looks up the two text views by
 * id and then calls `setupViews`. The nested builder makes an intent for this class from a context
 * or either kind of fragment, and sends results back to the fragment that built it.
 */
package com.client.android.yjl.myhome;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.android.yjl.R;

import org.androidannotations.api.SdkVersionHelper;

public final class AboutActivity_
    extends AboutActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Belongs to this instance only; it collects the listener registered in `bindViewInjector` and
     * is fired from every `setContentView` overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is the current one, listener registration during the parent's
        // `onCreate` lands on it; the previous one is restored right after, so other screens keep
        // theirs.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindViewInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after `super.onCreate` returns, so `onViewChanged`, and with it
        // `setupViews`, runs after the base class has finished creating.
        setContentView(com.client.android.yjl.R.layout.activity_about);
    }

    private void bindViewInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after `super.setContentView` means the lookups in `onViewChanged` search the
        // content that was just set.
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
     * Only builds the intent; nothing starts until a start method is called on the returned
     * builder.
     */
    public static AboutActivity_.AboutActivityBuilder intentFor(Context context) {
        return new AboutActivity_.AboutActivityBuilder(context);
    }

    public static AboutActivity_.AboutActivityBuilder intentFor(Fragment fragment) {
        return new AboutActivity_.AboutActivityBuilder(fragment);
    }

    public static AboutActivity_.AboutActivityBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new AboutActivity_.AboutActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded to onBackPressed only when SdkVersionHelper.getSdkInt() is below 5 and this is the first,
        // non-repeated press; the event still goes on to super either way.
        if ((SdkVersionHelper.getSdkInt() <(5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // `versionText` maps to `R.id.about` and `aboutText` to `R.id.about_1`; a renamed id in
        // the layout must be changed here too.
        versionText = ((TextView) hasViews.findViewById(com.client.android.yjl.R.id.about));
        aboutText = ((TextView) hasViews.findViewById(com.client.android.yjl.R.id.about_1));
        // Called after both fields are assigned, and again each time the content view is replaced.
        setupViews();
    }

    public static class AboutActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<AboutActivity_.AboutActivityBuilder>
    {

        /**
         * The constructor used decides which of these two is set; both stay null when built from a
         * plain `Context`.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AboutActivityBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        public AboutActivityBuilder(Fragment fragment) {
            // The fragment's host activity is the context for the intent, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), AboutActivity_.class);
            this.fragment = fragment;
        }

        public AboutActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the context,
            // so the result reaches `onActivityResult` of whichever built the intent.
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
