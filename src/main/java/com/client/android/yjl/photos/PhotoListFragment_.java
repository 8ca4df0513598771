/*
 * Subclass of PhotoListFragment that binds its list view and runs setupViews once the content view
 * exists, plus a builder that creates it with arguments. onCreate registers this instance with its
 * own notifier, onCreateView records the inflated view, and onViewCreated fires the notifier,
 * which calls onViewChanged.
 */
package com.client.android.yjl.photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XXListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoListFragment_
    extends PhotoListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one only while registering and running
        // super.onCreate, then restores the previous one so later registrations go to whichever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has run there is no view to search, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void registerInjector(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // instance's.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhotoListFragmentBuilder builder() {
        return new PhotoListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list must be assigned before setupViews runs, because setupViews sets its adapter.
        listView = ((XXListView) hasViews.findViewById(R.id.xlv));
        setupViews();
    }

    public static class PhotoListFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public PhotoListFragment build() {
            PhotoListFragment_ fragment_ = new PhotoListFragment_();
            // args comes from FragmentBuilder, and PhotoListFragment reads "index" from it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
