/*
 * Subclass of `BindPhoneActivity` that binds its thirteen views and then runs `setupViews`. While
 * the parent's `onCreate` runs, its own notifier is current, so this object is registered as the
 * listener; afterwards the earlier notifier is put back and the bind-phone layout is set. Setting
 * content through any `setContentView` overload fires `onViewChanged`, which assigns every field
 * from the layout and then calls `setupViews`. The nested builder creates the starting intent from
 * a context or a fragment and routes results back to that fragment.
 */
package com.client.android.yjl.myhome;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.EditTextCursor;

import org.androidannotations.api.SdkVersionHelper;

public final class BindPhoneActivity_
    extends BindPhoneActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listener added in `bindViewInjector` and is fired by
     * each `setContentView` overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier for the span of `super.onCreate` makes the registration below
        // attach to it, and the swap back leaves other instances undisturbed.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindViewInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's `onCreate` means `setupViews` runs only once the
        // base class's creation is complete.
        setContentView(com.client.android.yjl.R.layout.activity_bind_phone);
    }

    private void bindViewInjector(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // `onViewChangedNotifier_`.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after the new content is in place, so their id lookups find the
        // new views.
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
     * Returns a builder; the activity starts only when the builder's start method is called.
     */
    public static BindPhoneActivity_.BindPhoneActivityBuilder intentFor(Context context) {
        return new BindPhoneActivity_.BindPhoneActivityBuilder(context);
    }

    public static BindPhoneActivity_.BindPhoneActivityBuilder intentFor(Fragment fragment) {
        return new BindPhoneActivity_.BindPhoneActivityBuilder(fragment);
    }

    public static BindPhoneActivity_.BindPhoneActivityBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new BindPhoneActivity_.BindPhoneActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reaches onBackPressed only when SdkVersionHelper.getSdkInt() is below 5 and the press is not a repeat;
        // super still gets the event.
        if ((SdkVersionHelper.getSdkInt() <(5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // `send_Modify` and `send_login` are also the ids `onClick` switches on, so these mappings
        // and that switch must change together.
        sendCodeButton = ((Button) hasViews.findViewById(com.client.android.yjl.R.id.send_Modify));
        line3 = hasViews.findViewById(com.client.android.yjl.R.id.lay3_line);
        line2 = hasViews.findViewById(com.client.android.yjl.R.id.lay2_line);
        submitButton = ((Button) hasViews.findViewById(com.client.android.yjl.R.id.send_login));
        phoneText = ((TextView) hasViews.findViewById(com.client.android.yjl.R.id.text_phone));
        passwordInput = ((EditTextCursor) hasViews.findViewById(com.client.android.yjl.R.id.edit_pws1));
        codeInput = ((EditTextCursor) hasViews.findViewById(com.client.android.yjl.R.id.edit_code));
        layout1 = hasViews.findViewById(com.client.android.yjl.R.id.lay1);
        layout2 = hasViews.findViewById(com.client.android.yjl.R.id.lay2);
        layout3 = hasViews.findViewById(com.client.android.yjl.R.id.lay3);
        line1 = hasViews.findViewById(com.client.android.yjl.R.id.lay1_line);
        phoneInput = ((EditTextCursor) hasViews.findViewById(com.client.android.yjl.R.id.edit_phone));
        confirmPasswordInput = ((EditTextCursor) hasViews.findViewById(com.client.android.yjl.R.id.edit_pws2));
        // `setupViews` touches the buttons, layouts and lines, so it must come after every
        // assignment above.
        setupViews();
    }

    public static class BindPhoneActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<BindPhoneActivity_.BindPhoneActivityBuilder>
    {

        /**
         * Exactly one of these is set by the fragment constructors; neither is set by the
         * `Context` one.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BindPhoneActivityBuilder(Context context) {
            super(context, BindPhoneActivity_.class);
        }

        public BindPhoneActivityBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), BindPhoneActivity_.class);
            this.fragment = fragment;
        }

        public BindPhoneActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindPhoneActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment wins over the platform fragment, and the plain context is used
            // only when neither is set.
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
