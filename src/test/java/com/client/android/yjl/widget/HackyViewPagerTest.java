/*
 * Checks the timing of HackyViewPager's auto scroll on the main looper's controlled clock. A
 * 1000-page adapter of empty views starts at page 10. After startAutoScroll there is no move at
 * 4.9 s, one page forward at 5.1 s, and another after 5 more seconds. After stopAutoScroll, 10 s
 * pass with no move.
 */
package com.client.android.yjl.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.client.john.http.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HackyViewPagerTest {

	/**
	 * 1000 pages, so the scroll never reaches the end during the test; each page is a bare View
	 * that is added on instantiateItem and removed on destroyItem.
	 */
	static class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return 1000;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = new View(container.getContext());
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Test
	public void autoScrollTurnsOnePageEachDelay() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HackyViewPager pager = new HackyViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(new PageAdapter());
		// false jumps to page 10 without the smooth-scroll animation, so no timed scrolling is
		// left over before auto scroll starts.
		pager.setCurrentItem(10, false);
		shadowOf(Looper.getMainLooper()).idle();

		pager.startAutoScroll();
		// 4.9 s is short of the first turn, while 5.1 s in total passes it, so the delay lies
		// between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(10, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(11, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(12, pager.getCurrentItem());

		pager.stopAutoScroll();
		// With auto scroll stopped, two full delays pass and the page stays at 12.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(12, pager.getCurrentItem());
	}
}
