/*
 * Drives XXListView's pull-to-refresh and load-more with made-up touch events and footer clicks,
 * counting the callbacks in CountingCallback. setUp puts a three-row list with the callback into
 * an activity and idles the looper, so the list is laid out before any event. The tests check that
 * a refresh or a load fires once until stopRefresh or stopLoadMore. They also check that a
 * cancelled pull does not refresh, and that a footer hint set while loading stays visible after
 * stopLoadMore.
 */
package com.client.android.yjl.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.john.http.BaseApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class XXListViewTest {

	/**
	 * Counts refresh and load-more calls; pull starts are ignored.
	 */
	static class CountingCallback implements XXListView.RefreshCallback {
		int refreshes;
		int loads;

		@Override
		public void onRefresh() {
			refreshes++;
		}

		@Override
		public void onPullStart() {
		}

		@Override
		public void onLoadMore() {
			loads++;
		}
	}

	XXListView listView;
	CountingCallback callback = new CountingCallback();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// No attributes, so the list gets its default settings.
		listView = new XXListView(activity, null);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		listView.setRefreshCallback(callback);
		activity.setContentView(listView);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pullDown() {
		pullDownAndEndWith(MotionEvent.ACTION_UP);
	}

	/**
	 * One gesture: a down at y 0, moves to y 50 and then y 400, and the given action at y 400,
	 * with event times 10 ms apart from a down time of 0; the 400 px drag is meant to pull the
	 * header fully open.
	 */
	private void pullDownAndEndWith(int action) {
		long t = 0;
		listView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		listView.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 50, 0));
		listView.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
		listView.onTouchEvent(MotionEvent.obtain(t, t + 30, action, 10, 400, 0));
	}

	@Test
	public void pullPastTheHeaderRefreshesOnceUntilStopped() {
		pullDown();
		assertEquals(1, callback.refreshes);
		assertTrue(listView.isRefreshing());
		// A second pull while the refresh is running does not call onRefresh again.
		pullDown();
		assertEquals(1, callback.refreshes);

		listView.stopRefresh();
		assertFalse(listView.isRefreshing());
		pullDown();
		assertEquals(2, callback.refreshes);
	}

	@Test
	public void aPullTakenOverByTheParentSpringsBackWithoutRefreshing() {
		// ACTION_CANCEL ends the drag the way a parent's intercept does, rather than as a release.
		pullDownAndEndWith(MotionEvent.ACTION_CANCEL);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// computeScroll is called directly, since the test runs no drawing pass that would call it
		// after the second of idling.
		listView.computeScroll();
		// a plain tap afterwards finds the header closed
		listView.onTouchEvent(MotionEvent.obtain(40, 40, MotionEvent.ACTION_DOWN, 10, 400, 0));
		listView.onTouchEvent(MotionEvent.obtain(40, 50, MotionEvent.ACTION_UP, 10, 400, 0));
		assertEquals(0, callback.refreshes);
	}

	@Test
	public void loadMoreIsNotFiredAgainWhileLoading() {
		// Footer clicks load more only while load-more is enabled.
		listView.setLoadMoreEnabled(true);
		listView.footer.performClick();
		// A second click while loading is ignored.
		listView.footer.performClick();
		assertEquals(1, callback.loads);
		assertTrue(listView.isLoadingMore());

		listView.stopLoadMore();
		listView.footer.performClick();
		assertEquals(2, callback.loads);
	}

	@Test
	public void noMoreHintStaysAfterLoadingStops() {
		listView.setLoadMoreEnabled(true);
		listView.footer.performClick();
		TextView hint = (TextView) listView.footer.findViewById(R.id.xlistview_footer_hint_textview);
		// While loading, the hint is hidden.
		assertEquals(View.INVISIBLE, hint.getVisibility());

		// The hint is set while loading and becomes visible once stopLoadMore runs.
		listView.setFooterHint("no more");
		listView.stopLoadMore();
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("no more", hint.getText().toString());

		// the "no more" footer is switched off, so it loads nothing more
		listView.setLoadMoreEnabled(false);
		// With load-more disabled, triggerLoadMore does nothing, so loads stays 1.
		listView.triggerLoadMore();
		assertEquals(1, callback.loads);
	}
}
