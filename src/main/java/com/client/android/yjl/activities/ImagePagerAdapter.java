/*
 * Feeds a ViewPager with banner images from a BannerInfo list and makes it loop: with two or more
 * items the count is Integer.MAX_VALUE and each page position is reduced modulo the list size.
 * Pages are ImageViews that destroyItem parks in a recycle list and instantiateItem takes back,
 * each showing a placeholder until ImageLoader fills it. Every page is tagged with its BannerInfo
 * and shares one click listener.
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

public class ImagePagerAdapter extends PagerAdapter {
    ArrayList<BannerInfo> items;
    private List<ImageView> recycledViews = new ArrayList<ImageView>();
    private View.OnClickListener clickListener = new BannerClickListener(this);
    Context context;
    public ImagePagerAdapter(ArrayList<BannerInfo> items,Context c) {
        this.context = c;
        this.items = items;
    }

    // More than one item: report an endless count so the pager can loop.
    @Override
    public int getCount() {
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so new banners
     * show at once.
     */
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
        // Maps the virtual position onto the list, for example position 7 with 3 items gives 7 % 3
        // = 1; an empty list reports count 0, so this division is never reached.
        int pos = position % items.size();
        ImageView rv;
        if (recycledViews.isEmpty()) {
            rv = new ImageView(context);
        } else {
            rv = recycledViews.remove(0);
        }
        // A reused view still shows its old image, so the placeholder is set before the new one
        // loads.
        rv.setImageResource(R.drawable.pic_loading_pig);
        rv.setScaleType(ImageView.ScaleType.FIT_XY);
        rv.setOnClickListener(clickListener);
        BannerInfo item = items.get(pos);
        // The shared click listener gets the banner from this tag.
        rv.setTag(item);
        if (pos < items.size()) {
            ImageLoader.getInstance().displayImage(rv, item.getPicUrl(), 1);
        }
        // Removing first keeps the view from being added to the container a second time.
        container.removeView(rv);
        container.addView(rv);
        return rv;

    }
}
