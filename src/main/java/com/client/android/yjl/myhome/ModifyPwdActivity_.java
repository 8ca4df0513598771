/*
 * Subclass of ModifyPwdActivity that fills its view fields and offers intent builders for
 * launching it. In onCreate it swaps in its own OnViewChangedNotifier and registers itself as a
 * listener while that notifier is current. It then runs the superclass onCreate, restores the
 * previous notifier and sets the layout. Each setContentView overload then notifies, and
 * onViewChanged looks up the three password fields and the submit button before calling initViews.
 * The nested builder extends ActivityIntentBuilder and sends startForResult through whichever
 * fragment created it, so the result comes back to that fragment.
 */
package com.client.android.yjl.myhome;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.EditTextCursor;

import org.androidannotations.api.SdkVersionHelper;

public final class ModifyPwdActivity_
        extends ModifyPwdActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier owned by this instance; onViewChanged is reached through it because init_ registers
     * the listener while this notifier is the current one.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was in effect, kept here so it can be put back
        // once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to follow replaceNotifier so that the listener lands on this instance's
        // notifier and not on the previous one.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier here does not cut off this activity, because its
        // listener is already stored in onViewChangedNotifier_.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calling our own setContentView override here is what fires the notifier and therefore
        // onViewChanged, which fills the view fields before initViews runs.
        setContentView(R.layout.activity_modify_pwd);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is attached, so findViewById in
        // onViewChanged can see the new views.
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
     * A builder made from a plain Context has neither fragment field set, so startForResult falls
     * through to the superclass.
     */
    public static ModifyPwdActivity_.ModifyPwdActivityBuilder builder(Context context) {
        return new ModifyPwdActivity_.ModifyPwdActivityBuilder(context);
    }

    public static ModifyPwdActivity_.ModifyPwdActivityBuilder builder(Fragment fragment) {
        return new ModifyPwdActivity_.ModifyPwdActivityBuilder(fragment);
    }

    public static ModifyPwdActivity_.ModifyPwdActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new ModifyPwdActivity_.ModifyPwdActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On low values of SdkVersionHelper.getSdkInt(), a first press of key code 4 (back) calls onBackPressed
        // directly; later repeats and other keys only reach the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4
                    && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup is cast to the widget type; an id missing from the layout leaves its field
        // null, and initViews still runs.
        submitButton = ((Button) hasViews.findViewById(R.id.send_login));
        newPwdInput = ((EditTextCursor) hasViews.findViewById(R.id.edit_pws2));
        confirmPwdInput = ((EditTextCursor) hasViews.findViewById(R.id.edit_pws3));
        oldPwdInput = ((EditTextCursor) hasViews.findViewById(R.id.edit_pws1));
        // initViews is called only after all four fields are assigned, so it can rely on them.
        initViews();
    }

    public static class ModifyPwdActivityBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<ModifyPwdActivity_.ModifyPwdActivityBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public ModifyPwdActivityBuilder(Context context) {
            super(context, ModifyPwdActivity_.class);
        }

        public ModifyPwdActivityBuilder(Fragment fragment) {
            // The context passed up is the fragment's host activity, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), ModifyPwdActivity_.class);
            this.fragment = fragment;
        }

        public ModifyPwdActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ModifyPwdActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Checks the support fragment first, then the platform fragment, then the superclass. Each
         * constructor sets at most one of the two fields, so at most one fragment branch can
         * match.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                // intent is the one built by ActivityIntentBuilder; starting it from the fragment
                // routes the result to that fragment's onActivityResult.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
