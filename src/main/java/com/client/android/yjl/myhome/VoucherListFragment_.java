/*
 * Binds VoucherListFragment's list view once the fragment's view exists and builds new instances.
 * onCreate registers this fragment with its own notifier while the base onCreate runs.
 * onCreateView keeps the inflated root, and onViewCreated notifies, so onViewChanged looks up the
 * XXListView and runs initViews. builder() returns a builder whose build() creates this subclass
 * with the builder's arguments.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XXListView;

public final class VoucherListFragment_ extends VoucherListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Searches only the root kept by onCreateView, and returns null before that view exists.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so findViewById can search it during onViewChanged.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base call, by which point rootView is set and the views can be found.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static VoucherListFragment_.VoucherListFragmentBuilder builder() {
        return new VoucherListFragment_.VoucherListFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // listView must be set before initViews, which uses it at once.
        listView = ((XXListView) hasViews.findViewById(R.id.xlv));
        initViews();
    }

    public static class VoucherListFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder
    {


        /**
         * Creates the subclass, since its onViewChanged is what assigns listView and calls
         * initViews.
         */
        public VoucherListFragment build() {
            VoucherListFragment_ fragment_ = new VoucherListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


    }

}
