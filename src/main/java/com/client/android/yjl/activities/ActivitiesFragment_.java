package com.client.android.yjl.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XListView;

/**
 * Subclass that binds the views of ActivitiesFragment once its view exists and builds new
 * instances with their arguments.
 */
public final class ActivitiesFragment_
    extends ActivitiesFragment
    implements org.a.b.d.a, org.a.b.d.b
{

    private final org.a.b.d.c onViewChangedNotifier_ = new org.a.b.d.c();
    private View rootView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this fragment's notifier while the superclass initializes, then restore the previous one.
        org.a.b.d.c previousNotifier = org.a.b.d.c.a(onViewChangedNotifier_);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.d.c.a(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView has run, so lookups made before that return null rather than
        // failing.
        if (rootView2 == null) {
            return null;
        }
        return rootView2.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so findViewById searches this fragment's own view tree.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        return rootView2;
    }

    private void registerHelper(Bundle savedInstanceState) {
        org.a.b.d.c.a((org.a.b.d.b) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists, so the lookups in a() find their views.
        onViewChangedNotifier_.a((org.a.b.d.a) this);
    }

    public static ActivitiesFragment_.FragmentBuilder_ resumeBanner() {
        return new ActivitiesFragment_.FragmentBuilder_();
    }

    @Override
    public void a(org.a.b.d.a hasViews) {
        // Fills the annotated fields first, because initView runs next and relies on them.
        cityText = ((TextView) hasViews.findViewById(R.id.addres_name));
        listView = ((XListView) hasViews.findViewById(R.id.xlv));
        locationIcon = ((ImageView) hasViews.findViewById(R.id.message_im));
        initView();
    }

    public static class FragmentBuilder_ extends org.a.b.a.c {

        @Override
        public Object b() {
            return build();
        }

        public ActivitiesFragment build() {
            ActivitiesFragment_ fragment_ = new ActivitiesFragment_();
            // The arguments gathered by the builder become the fragment's arguments, so they are
            // there again when the fragment is recreated.
            fragment_.setArguments(a);
            return fragment_;
        }

    }

}
