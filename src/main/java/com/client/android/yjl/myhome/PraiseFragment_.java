/*
 * Subclass of PraiseFragment that binds its views and runs afterViews once the view exists.
 * onCreate registers this object with its own OnViewChangedNotifier while the previous notifier is
 * swapped out. onCreateView keeps the inflated view for findViewById. onViewCreated fires the
 * notifier, which calls onViewChanged to look up listView and then run afterViews. builder()
 * creates the fragment with its arguments.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XXListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PraiseFragment_
    extends PraiseFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so later registrations elsewhere do not land on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Until onCreateView has stored the view, every lookup returns null.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PraiseFragmentBuilder builder() {
        return new PraiseFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.listView = ((XXListView) hasViews.findViewById(R.id.listView));
        afterViews();
    }

    public static class PraiseFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<PraiseFragmentBuilder, PraiseFragment>
    {


        @Override
        public PraiseFragment build() {
            PraiseFragment_ fragment_ = new PraiseFragment_();
            // The builder's args become the fragment arguments that afterViews reads.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
