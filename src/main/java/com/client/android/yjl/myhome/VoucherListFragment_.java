package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XListView;

/**
 * Binds listView from the fragment's root view once onViewCreated fires, then runs initViews.
 */
public final class VoucherListFragment_ extends VoucherListFragment implements org.a.b.d.a, org.a.b.d.b {
    private View rootView6;
    private final org.a.b.d.c onViewChangedNotifier_ = new org.a.b.d.c();

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has stored the root, so binding must wait for
        // onViewCreated.
        if (rootView6 == null) {
            return null;
        }
        return rootView6.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets this fragment's notifier as current during init_ and super.onCreate, then restores
        // the previous one.
        org.a.b.d.c previousNotifier = org.a.b.d.c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.d.c.a(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView6 = super.onCreateView(inflater, container, savedInstanceState);
        return rootView6;
    }

    private void init_(Bundle savedInstanceState) {
        org.a.b.d.c.a((org.a.b.d.b) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the view is created guarantees findViewById can find R.id.xlv.
        onViewChangedNotifier_.a((org.a.b.d.a) this);
    }

    public static VoucherListFragment_.VoucherListFragmentBuilder builder() {
        return new VoucherListFragment_.VoucherListFragmentBuilder();
    }

    @Override
    public void a(org.a.b.d.a hasViews) {
        listView = ((XListView) hasViews.findViewById(R.id.xlv));
        initViews();
    }

    public static class VoucherListFragmentBuilder
        extends org.a.b.a.c
    {


        public VoucherListFragment build() {
            VoucherListFragment_ fragment_ = new VoucherListFragment_();
            // Arguments gathered by the builder are attached before the fragment is returned.
            fragment_.setArguments(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return  this.build();
        }

    }

}
