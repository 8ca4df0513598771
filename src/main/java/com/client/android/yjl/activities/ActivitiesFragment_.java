/*
 * Binds the views of ActivitiesFragment after its view exists and then runs its initView. onCreate
 * installs this fragment's notifier, registers the fragment as its listener, and restores the
 * previous notifier once the superclass has initialized. onCreateView keeps the root view, and
 * findViewById searches only inside it. onViewCreated fires the notifier, and onViewChanged then
 * fills cityText, listView and locationIcon before calling initView. The static builder creates
 * this subclass rather than the base class, so the binding steps run.
 */
package com.client.android.yjl.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.XXListView;

public final class ActivitiesFragment_
    extends ActivitiesFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Root view returned by the superclass onCreateView; it is the only place findViewById looks.
     */
    private View rootView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this fragment's notifier while the superclass initializes, then restore the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has run, or if the superclass returned no view, every lookup returns
        // null.
        if (rootView2 == null) {
            return null;
        }
        return rootView2.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        return rootView2;
    }

    /**
     * Registers with whichever notifier is current, which is onViewChangedNotifier_ because
     * onCreate calls this right after replaceNotifier; the bundle is not used.
     */
    private void registerHelper(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists, so the lookups in onViewChanged find their views.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static ActivitiesFragment_.FragmentBuilder_ builder() {
        return new ActivitiesFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // All three fields are assigned before initView runs, so initView can use them; each cast
        // throws ClassCastException if the view with that id has another type.
        cityText = ((TextView) hasViews.findViewById(R.id.addres_name));
        listView = ((XXListView) hasViews.findViewById(R.id.xlv));
        locationIcon = ((ImageView) hasViews.findViewById(R.id.message_im));
        initView();
    }

    public static class FragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder {


        /**
         * Creates ActivitiesFragment_ so the binding above happens, and hands it the arguments
         * collected by the builder.
         */
        public ActivitiesFragment build() {
            ActivitiesFragment_ fragment_ = new ActivitiesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
