/*
 * Subclass of PhotosFragment that binds its four views and runs setupViews once the content view
 * exists, with a builder that creates it with arguments. Its own notifier is current only during
 * onCreate, when this instance registers as a listener. onViewCreated then fires that notifier,
 * which calls onViewChanged.
 */
package com.client.android.yjl.photos;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotosFragment_
    extends PhotosFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so later registrations go to
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView return null because there is no content view yet.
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
        // Runs only after super.onViewCreated, when the content view recorded in onCreateView can
        // be searched.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhotosFragmentBuilder builder() {
        return new PhotosFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.client_layer_title_text));
        backButton = ((ImageView) hasViews.findViewById(R.id.client_layer_back_button));
        // All four fields must be set before setupViews, which uses each of them; an id missing
        // from the layout leaves its field null.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.tabPageIndicator));
        setupViews();
    }

    public static class PhotosFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public PhotosFragment build() {
            PhotosFragment_ fragment_ = new PhotosFragment_();
            // args is the bundle filled through FragmentBuilder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
