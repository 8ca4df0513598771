/*
 * Subclass that fills MyVoucherActivity's view fields and offers intent builders for launching it.
 * onCreate swaps in this instance's notifier and registers itself as a listener, runs the
 * superclass onCreate, then restores the previous notifier. Setting the layout afterwards fires
 * onViewChanged, which assigns the pager, the three tab buttons and the cursor row before calling
 * initView. The nested builder sends startForResult through the fragment that created it, if any.
 */
package com.client.android.yjl.myhome;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.client.android.yjl.R;

import org.androidannotations.api.SdkVersionHelper;

public final class MyVoucherActivity_
        extends MyVoucherActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier in effect before is kept so it can be put back after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers this activity on onViewChangedNotifier_, which is current at this point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; this class's own override still notifies
        // onViewChangedNotifier_, which triggers onViewChanged.
        setContentView(R.layout.activity_voucher);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the superclass call so that findViewById in onViewChanged sees
        // the new layout.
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

    public static MyVoucherActivity_.MyVoucherActivityBuilder builder(Context context) {
        return new MyVoucherActivity_.MyVoucherActivityBuilder(context);
    }

    public static MyVoucherActivity_.MyVoucherActivityBuilder builder(Fragment fragment) {
        return new MyVoucherActivity_.MyVoucherActivityBuilder(fragment);
    }

    public static MyVoucherActivity_.MyVoucherActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new MyVoucherActivity_.MyVoucherActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For low values of SdkVersionHelper.getSdkInt(), the first press of key code 4 calls onBackPressed here;
        // repeats only go to the superclass.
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
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        // The tabs are bound to layout ids follow, fans and praise: explainTab to follow,
        // invitationTab to fans, voucherTab to praise.
        explainTab = ((RadioButton) hasViews.findViewById(R.id.follow));
        invitationTab = ((RadioButton) hasViews.findViewById(R.id.fans));
        voucherTab = ((RadioButton) hasViews.findViewById(R.id.praise));
        cursorLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cursor));
        // initView is called once all five fields are set, so the listeners and pager setup it
        // performs can use them.
        initView();
    }

    public static class MyVoucherActivityBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MyVoucherActivity_.MyVoucherActivityBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public MyVoucherActivityBuilder(Context context) {
            super(context, MyVoucherActivity_.class);
        }

        public MyVoucherActivityBuilder(Fragment fragment) {
            // The context is the fragment's host activity, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), MyVoucherActivity_.class);
            this.fragment = fragment;
        }

        public MyVoucherActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyVoucherActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, otherwise the superclass. At
         * most one of the two fields is set, so at most one fragment branch applies.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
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
