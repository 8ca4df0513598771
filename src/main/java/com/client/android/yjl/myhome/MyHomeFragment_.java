package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.HideInputRelativeLayout;
import com.client.android.yjl.widget.XListView;

/**
 * Subclass that binds MyHomeFragment's view fields once the view exists, then calls initView.
 */
public final class MyHomeFragment_
        extends MyHomeFragment
        implements org.a.b.d.a, org.a.b.d.b {

    private final org.a.b.d.c onViewChangedNotifier_ = new org.a.b.d.c();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.b.d.c previousNotifier = org.a.b.d.c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.d.c.a(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the saved root view and return null until onCreateView has run.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        org.a.b.d.c.a((org.a.b.d.b) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated binds the fields and calls initView, which uses
        // getView() and so needs the view attached.
        onViewChangedNotifier_.a((org.a.b.d.a) this);
    }

    public static MyHomeFragment_.MyHomeFragmentBuilder builder() {
        return new MyHomeFragment_.MyHomeFragmentBuilder();
    }

    @Override
    public void a(org.a.b.d.a hasViews) {
        messageView = hasViews.findViewById(R.id.message_im);
        hideInputLayout = ((HideInputRelativeLayout) hasViews.findViewById(R.id.hideInputLayout));
        addressView = hasViews.findViewById(R.id.addres_view);
        listView = ((XListView) hasViews.findViewById(R.id.xlv));
        noLoginLayout = hasViews.findViewById(R.id.no_login_layout);
        initView();
    }

    public static class MyHomeFragmentBuilder
            extends org.a.b.a.c {

        public MyHomeFragment createFragment() {
            MyHomeFragment_ fragment_ = new MyHomeFragment_();
            // Arguments collected by the base builder are handed to the new fragment before it is
            // returned.
            fragment_.setArguments(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return createFragment();
        }

    }

}
