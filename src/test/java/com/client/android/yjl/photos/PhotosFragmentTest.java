/*
 * Robolectric tests that open the photos tab of the main activity and check its paged photo lists.
 * Each test clicks the tab and finds PhotosFragment under the tag its generated subclass's class
 * name gives. The first test reaches the third page's row adapter and shows that it stays empty
 * until that page's tab in the indicator is clicked, and then holds 20 rows. The second test
 * detaches and reattaches the fragment to rebuild its view. It then checks that there are still
 * eight tabs and eight pages, and that the number of live PhotoListFragment worker threads comes
 * back to what it was before.
 */
package com.client.android.yjl.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.MainActivity_;
import com.client.android.yjl.R;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotosFragmentTest {

	@Test
	public void choosingTheThirdTabFillsThatPage() {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		main.findViewById(R.id.main_tab_2).performClick();
		// Runs the fragment transaction and work posted by the tab click, so that
		// findFragmentByTag below finds the fragment and its pager.
		shadowOf(Looper.getMainLooper()).idle();
		PhotosFragment photos = (PhotosFragment) main.getSupportFragmentManager()
				.findFragmentByTag(PhotosFragment_.class.getName());
		PhotoListFragment third = (PhotoListFragment) ((FragmentPagerAdapter) photos.viewPager
				.getAdapter()).getItem(2);
		// The list has header or footer views, so its adapter is a HeaderViewListAdapter; the
		// wrapped row adapter is kept in rows and read again after the tab click.
		ListAdapter rows = ((HeaderViewListAdapter) third.listView.getAdapter()).getWrappedAdapter();
		// A page that has not been chosen yet has loaded nothing.
		assertEquals(0, rows.getCount());

		TabPageIndicator indicator = (TabPageIndicator) photos.getView().findViewById(R.id.tabPageIndicator);
		((ViewGroup) indicator.getChildAt(0)).getChildAt(2).performClick();
		// Lets the page change and the page's load reach the main thread before the counts are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, photos.viewPager.getCurrentItem());
		assertEquals(20, rows.getCount());
		// A null convertView makes getView build a fresh row for position 0.
		TextView name = (TextView) rows.getView(0, null, third.listView).findViewById(R.id.name);
		assertEquals("我是歌手：1", name.getText().toString());
	}

	@Test
	public void aRecreatedViewKeepsItsEightTabsAndOneWorkerAPage() throws Exception {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		main.findViewById(R.id.main_tab_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PhotosFragment photos = (PhotosFragment) main.getSupportFragmentManager()
				.findFragmentByTag(PhotosFragment_.class.getName());
		// Live worker threads counted before the view is rebuilt, as the baseline for the final
		// check.
		int workers = workers();

		// the view goes and comes back, as on a return from the back stack
		main.getSupportFragmentManager().beginTransaction().detach(photos).commit();
		// Runs the detach now, so the old view is gone before the attach builds a new one.
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(photos).commit();
		main.getSupportFragmentManager().executePendingTransactions();

		TabPageIndicator indicator = (TabPageIndicator) photos.getView().findViewById(R.id.tabPageIndicator);
		assertEquals(8, ((ViewGroup) indicator.getChildAt(0)).getChildCount());
		assertEquals(8, photos.viewPager.getAdapter().getCount());
		// Uses Backend.await with the condition that the worker count equals the baseline, so the
		// rebuilt view must leave behind no workers beyond one a page.
		Backend.await(() -> workers() == workers);
	}

	/**
	 * Counts live threads in the whole JVM whose names start with the PhotoListFragment worker
	 * prefix; getAllStackTraces has a key for each live thread.
	 */
	private static int workers() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.isAlive() && thread.getName().startsWith("Fragment worker:PhotoListFragment"))
				count++;
		return count;
	}
}
