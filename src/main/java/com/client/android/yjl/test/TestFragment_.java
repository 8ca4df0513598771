/*
 * Extends TestFragment with view binding and the call to setupList. onCreate briefly installs its
 * own OnViewChangedNotifier so that restoreState registers this fragment with it, then puts the
 * previous notifier back. onCreateView keeps the inflated root so that findViewById can search it.
 * onViewCreated notifies that notifier, which calls onViewChanged to look up listView and run
 * setupList. The builder creates instances with its arguments attached.
 */
package com.client.android.yjl.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XXListView;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestFragment_
    extends com.client.android.yjl.test.TestFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TestFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // restoreState registers with whichever notifier is current, so the swap must surround it
        // and be undone afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView has stored a root, every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires view binding only after the base onViewCreated has run, which leads to
        // onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TestFragment_.TestFragmentBuilder builder() {
        return new TestFragment_.TestFragmentBuilder();
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // listView must be assigned before setupList runs, because setupList uses it at once.
        listView = ((XXListView) hasViews.findViewById(R.id.listView));
        setupList();
    }

    public static class TestFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder
    {


        public TestFragment build() {
            TestFragment_ fragment_ = new TestFragment_();
            // Attaches the builder's arguments, from which setupList reads the Id string.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
