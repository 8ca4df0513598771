/*
 * Extends CommentsActivity with view binding and intent builders. onCreate registers this activity
 * with its own notifier while the superclass initializes, then sets the activity_comments layout.
 * The setContentView overrides fire the notifier, and onViewChanged then assigns listView,
 * commentInput and sendButton before calling init. IntentBuilder_ can start the activity from a
 * Context, a framework Fragment or a support Fragment. startForResult uses the fragment that built
 * it, so that fragment gets the result.
 */
package com.client.android.yjl.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XExpandableListView;

import org.androidannotations.api.SdkVersionHelper;

public final class CommentsActivity_
    extends CommentsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it is installed only during super.onCreate, long enough for
     * this activity to register as its listener.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's notifier while the superclass initializes, then restore the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the superclass's onCreate settings are applied before the
        // views are bound and init starts the first load.
        setContentView(R.layout.activity_comments);
    }

    /**
     * Registers this activity with the notifier installed at that moment, which is
     * onViewChangedNotifier_; the bundle is unused.
     */
    private void registerHelper(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant calls onViewChanged, so the views are bound and init runs whatever way
        // the content is set.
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
     * The overloads differ only in the context source and in which object receives the result.
     */
    public static CommentsActivity_.IntentBuilder_ createBuilder(Context context) {
        return new CommentsActivity_.IntentBuilder_(context);
    }

    public static CommentsActivity_.IntentBuilder_ createBuilder(Fragment fragment) {
        return new CommentsActivity_.IntentBuilder_(fragment);
    }

    public static CommentsActivity_.IntentBuilder_ createBuilder(android.support.v4.app.Fragment supportFragment) {
        return new CommentsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed directly when SdkVersionHelper.getSdkInt() is below 5, and only for the first press, not
        // key repeats.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The ids are xlv, edit_comment and send_comment; a view of another type with one of these
        // ids makes the cast throw ClassCastException.
        listView = ((XExpandableListView) hasViews.findViewById(R.id.xlv));
        commentInput = ((EditText) hasViews.findViewById(R.id.edit_comment));
        sendButton = ((Button) hasViews.findViewById(R.id.send_comment));
        // Called only after all three fields are set, because init configures the list and the
        // send button.
        init();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<CommentsActivity_.IntentBuilder_>
    {

        /**
         * At most one is non-null, depending on the constructor used; both stay null for the
         * Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommentsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CommentsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CommentsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes precedence, then the framework fragment, and otherwise
            // the context starts the activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
