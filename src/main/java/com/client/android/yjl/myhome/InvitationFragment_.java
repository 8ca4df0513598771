/*
 * AndroidAnnotations subclass that wires InvitationFragment's @ViewById field and @AfterViews
 * method. onCreate registers this fragment with its own notifier, and onCreateView keeps the
 * inflated root. onViewCreated then fires that notifier, which calls onViewChanged to look up
 * listView and run initViews. The nested builder creates instances with arguments attached.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XXListView;

public final class InvitationFragment_ extends InvitationFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectArguments registers through a static call that targets whichever notifier is
        // current, so this instance's notifier is swapped in and the previous one is restored
        // after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Every lookup yields null until onCreateView has set rootView, so onViewChanged has to
        // run after that.
        if (rootView == null) {
            return null;
        }
        return rootView .findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void injectArguments(Bundle args) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static InvitationFragment_ .InvitationFragmentBuilder_ builder() {
        return new InvitationFragment_ .InvitationFragmentBuilder_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // listView must be bound here before initViews runs, because initViews uses it at once.
        listView = ((XXListView) finder.findViewById(R.id.xlv));
        initViews();
    }

    public static class InvitationFragmentBuilder_
            extends org.androidannotations.api.builder.FragmentBuilder
    {


        /**
         * Attaches the builder's arguments to the new fragment before returning it.
         */
        public InvitationFragment a() {
            InvitationFragment_ fragment_ = new InvitationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return a();
        }

    }

}
