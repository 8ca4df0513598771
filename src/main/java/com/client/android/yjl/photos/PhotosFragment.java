/*
 * Screen with a title bar and a tab strip over a ViewPager of eight PhotoListFragment pages.
 * setupViews sets the title and tab titles, then setupPages builds any missing pages, removes
 * matching fragments from the activity's fragment manager, and attaches the pager adapter and tab
 * indicator. Page selections come back through onPageSelected, which calls onHide or onFirstShow
 * on each page.
 */
package com.client.android.yjl.photos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PhotosFragment extends BaseWorkerFragment implements ViewPager.OnPageChangeListener {

    @ViewById(R.id.client_layer_title_text)
    public TextView titleText;

    @ViewById(R.id.client_layer_back_button)
    public ImageView backButton;

    @ViewById
    public ViewPager viewPager;

    @ViewById
    public TabPageIndicator tabIndicator;

    /**
     * Kept across view rebuilds; index i here matches index i in titles, which getPageTitle relies
     * on.
     */
    private ArrayList<PhotoListFragment> pages = new ArrayList<PhotoListFragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    class PhotoPagerAdapter extends FragmentPagerAdapter {

        private List<PhotoListFragment> fragments;

        public PhotoPagerAdapter(FragmentManager fm, List<PhotoListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer titles list at the same position as the page.
            return titles.get(position);
        }
    }

    @Override
    protected void onWorkerMessage(Message msg) {

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turned off before the base class's onActivityCreated runs.
        setWorkerEnabled(false);
        super.onActivityCreated(savedInstanceState);

    }

    @AfterViews
    public void setupViews() {
        backButton.setVisibility(View.INVISIBLE);
        titleText.setText("萌照么么哒");
        // Cleared first, since setupViews can run again for a new view and would otherwise add
        // eight more titles.
        titles.clear();
        titles.add("最热");
        titles.add("关注");
        titles.add("萌孩");
        titles.add("亲子");
        titles.add("旅游");
        titles.add("恶搞");
        titles.add("创意");
        titles.add("潮童");
        setupPages(titles);
    }

    private void setupPages(ArrayList<String> pageTitles) {
        int count = pageTitles.size();
        // Pages made for an earlier view are kept: the child fragment manager still holds them.
        for (int i = pages.size(); i < count; i++) {
            // Each new page gets its position as "index", and only index 0 fills at once.
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            PhotoListFragment fragment = new PhotoListFragment_();
            fragment.setArguments(bundle);
            pages.add(fragment);
        }

        // Removes from the activity's manager any fragment tagged with a page's class name; every
        // page is a PhotoListFragment_, so the same tag is looked up each time.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : pages) {
            Fragment savedFragment = getActivity().getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
            if (savedFragment != null) {
                ft.remove(savedFragment);
            }
        }
        ft.commit();

        // Pages are hosted by the child fragment manager, not by the activity's manager.
        viewPager.setAdapter(new PhotoPagerAdapter(getChildFragmentManager(), pages));
        // With the limit equal to the page count of 8, every page stays within range of the
        // current one and is kept created.
        viewPager.setOffscreenPageLimit(count);
        // Page changes reach onPageSelected through the indicator, which forwards them as the
        // pager's listener.
        tabIndicator.setOnPageChangeListener(this);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photos, null);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        updatePageVisibility(position);
    }

    private void updatePageVisibility(int position) {
        // The selected position gets onHide, which fills an empty page with placeholders and
        // refreshes it, and every other page gets onFirstShow.
        int count = pages.size();
        for (int i = 0; i < count; i++) {
            if (position == i) {
                pages.get(position).onHide();
            } else {
                pages.get(i).onFirstShow();
            }
        }
    }

}
