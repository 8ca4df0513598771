/*
 * Feeds a ViewPager with images from a URL array, looping when there are two or more URLs by
 * reporting Integer.MAX_VALUE pages and wrapping each position with a modulo. destroyItem keeps
 * removed ImageViews in a list for instantiateItem to reuse, and each page shows a placeholder
 * until ImageLoader fills it. A null array counts as zero pages.
 */
package com.client.android.yjl.activities;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.client.android.yjl.R;
import com.client.android.yjl.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageStringPagerAdapter extends PagerAdapter {
    String[] urls;
    private List<ImageView> recycledViews = new ArrayList<ImageView>();
    private Context context;

    public ImageStringPagerAdapter(String[] urls, Context c) {
        this.context = c;
        this.urls = urls;
    }

    // More than one url: report an endless count so the pager can loop.
    @Override
    public int getCount() {
        // Null gives 0, one URL gives 1, and two or more give an endless count.
        return urls == null ? 0 : (urls.length > 1 ? Integer.MAX_VALUE : urls.length);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example 4 URLs and position 10 give 10 % 4 = 2; with zero pages the pager never
        // calls this, so there is no division by zero.
        int pos = position % urls.length;
        ImageView rv;
        if (recycledViews.isEmpty()) {
            rv = new ImageView(context);
        } else {
            rv = recycledViews.remove(0);
        }
        // The tag is the raw pager position, not the wrapped index.
        rv.setTag(position);
        // Clears a recycled view's old picture before the new URL loads.
        rv.setImageResource(R.drawable.pic_loading_pig);
        rv.setScaleType(ImageView.ScaleType.FIT_XY);


        if (pos < urls.length) {
            ImageLoader.getInstance().displayImage(rv, urls[pos], 1);
        }
        // Removing first keeps the view from being added to the container twice.
        container.removeView(rv);
        container.addView(rv);
        return rv;
    }
}
