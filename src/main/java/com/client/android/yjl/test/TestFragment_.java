package com.client.android.yjl.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XListView;

import org.a.b.d.c;

/**
 * Subclass that binds views after creation; instances come from builder() so that arguments are
 * attached.
 */
public final class TestFragment_
    extends com.client.android.yjl.test.TestFragment
    implements org.a.b.d.a, org.a.b.d.b
{

    private View contentView_;
    private final c onViewChangedNotifier_ = new c();

    public TestFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as current for the span of onCreate, then restores the
        // previous one so nested fragments do not share it.
        c previousNotifier = c.a(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null until onCreateView has stored the content view.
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
        c.a((org.a.b.d.b) this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires view binding only after the base onViewCreated has run, which leads to a(...)
        // below.
        onViewChangedNotifier_.a((org.a.b.d.a) this);
    }

    public static TestFragment_.TestFragmentBuilder builder() {
        return new TestFragment_.TestFragmentBuilder();
    }

    public void a(org.a.b.d.a hasViews) {
        // listView is assigned before setupList, which uses it right away.
        listView = ((XListView) hasViews.findViewById(R.id.listView));
        setupList();
    }

    public static class TestFragmentBuilder
        extends org.a.b.a.c
    {


        public Object b() {
            return build();
        }

        public TestFragment build() {
            TestFragment_ fragment_ = new TestFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }

    }

}
