/*
 * Subclass that fills MyHomeFragment's view fields and builds new instances. onCreate registers
 * this fragment as a listener while its own notifier is swapped in. onCreateView keeps the
 * inflated root so that findViewById searches it. onViewCreated then fires the notifier, which
 * reaches onViewChanged; there the fields are assigned and initView is called.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.HideInputRelativeLayout;
import com.client.android.yjl.widget.XXListView;

public final class MyHomeFragment_
        extends MyHomeFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept for findViewById; the superclass inflates the layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after onCreateView has returned, so the root is stored and getView(), which
        // initView uses, is already set.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static MyHomeFragment_.MyHomeFragmentBuilder builder() {
        return new MyHomeFragment_.MyHomeFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        messageView = hasViews.findViewById(R.id.message_im);
        hideInputLayout = ((HideInputRelativeLayout) hasViews.findViewById(R.id.hideInputLayout));
        addressView = hasViews.findViewById(R.id.addres_view);
        listView = ((XXListView) hasViews.findViewById(R.id.xlv));
        noLoginLayout = hasViews.findViewById(R.id.no_login_layout);
        // initView runs only after all five view fields are assigned.
        initView();
    }

    public static class MyHomeFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder {

        public MyHomeFragment createFragment() {
            MyHomeFragment_ fragment_ = new MyHomeFragment_();
            // args is the Bundle collected by FragmentBuilder; it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return createFragment();
        }

    }

}
