/*
 * Runs a looping banner pager with a dot indicator. setView collapses the pager to zero height,
 * hides the dots and requests the banners. BannerLoadHandler fills banners and calls showBanners,
 * which restores the pager's height, attaches an ImagePagerAdapter and starts at a large multiple
 * of the banner count. A RefreshEvent sends the request again through BannerRefreshHandler, which
 * replaces the list. pause and resume stop and restart auto-scrolling.
 */
package com.client.android.yjl.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.R;
import com.client.android.yjl.activities.BannerInfo;
import com.client.android.yjl.activities.ImagePagerAdapter;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseController;
import com.client.android.yjl.event.RefreshEvent;
import com.client.android.yjl.widget.HackyViewPager;
import com.client.android.yjl.widget.PointWidget;
import com.client.john.http.HttpLogger;

import java.util.ArrayList;

public class BannerDelegate  extends BaseController implements ViewPager.OnPageChangeListener {
	public HackyViewPager viewPager;
	public PointWidget pointWidget;
	public ImagePagerAdapter pagerAdapter;
	public ArrayList<BannerInfo> banners = new ArrayList<BannerInfo>();

	/**
	 * Both handlers are created once and reused for every request.
	 */
	private JsonHttpResponseHandler bannerLoadCallback = new BannerLoadHandler(this);
	private JsonHttpResponseHandler bannerRefreshCallback = new BannerRefreshHandler(this);

	
	public BannerDelegate(BaseBackgroundActivity activity) {
		super(activity);
	}

	@Override
	public void setView(View view) {
		super.setView(view);
		viewPager = (HackyViewPager) view.findViewById(R.id.viewPager);
		pointWidget = (PointWidget) view.findViewById(R.id.pointWidget);
		viewPager.setOnPageChangeListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		// Zero height keeps the pager out of sight until banners arrive.
		params.height = 0;
		viewPager.setLayoutParams(params);
		pointWidget.setVisibility(View.GONE);
		this.loadBanners();
	}

	private void loadBanners() {
		MemberApi.getBanner(activity, bannerLoadCallback);
	}

	final void showBanners() {
		// With no banners, the pager stays collapsed and the dots stay hidden.
		if (banners.size() > 0) {
			int height = (int) activity.getResources().getDimension(R.dimen.home_banner);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, height);
			params.height = height;
			viewPager.setLayoutParams(params);

			pointWidget.setVisibility(View.VISIBLE);
			pagerAdapter = new ImagePagerAdapter(banners, activity);
			viewPager.setAdapter(pagerAdapter);
			pointWidget.clearPoints();
			pointWidget.setPointCount(banners.size());
			// Example: with 3 banners the pager starts at item 6000, and 6000 % 3 is 0, so the
			// first banner and dot line up.
			viewPager.setCurrentItem(banners.size() * 2000, false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Maps the pager position to a banner index; for example, position 6004 with 3 banners
		// selects dot 1.
		HttpLogger.log("infox", "onPageSelected:" + position % banners.size());
		pointWidget.selectPoint(position % banners.size());
	}

	private void startAutoScroll() {
		if (viewPager != null) {
			viewPager.startAutoScroll();
		}
	}

	private void stopAutoScroll() {
		if (viewPager != null) {
			viewPager.stopAutoScroll();
		}
	}
	
	@Override
	public void destroy() {
		super.destroy();
		banners.clear();		
	}

	@Override
	public void pause() {
		super.pause();
		stopAutoScroll();
	}

	@Override
	public void resume() {
		super.resume();
		this.startAutoScroll();
	}

	private void refreshBanners() {
		MemberApi.getBanner(activity, bannerRefreshCallback);
	}

	/**
	 * EventBus calls this on the main thread for RefreshEvent posts, such as the one
	 * ActivityDelegate.onRefresh sends.
	 */
	public void onEventMainThread(RefreshEvent event) {
		refreshBanners();
	}

}
