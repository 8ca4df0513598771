/*
 * Robolectric tests of the activity detail screen against a local backend whose URL is put in
 * yjl.api. Before each test the backend starts and the cached member is cleared, so every test
 * begins signed out, and after each test the server stops. open builds the screen for an item code
 * passed in an ActivityDetail bean. The tests wait on the main looper until fields show the
 * backend's data. They cover the content, a like that the backend stores, a like by a guest, and
 * stopping location updates when the map closes.
 */
package com.client.android.yjl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.R;
import com.client.android.yjl.backend.BackendServer;
import com.client.android.yjl.dialog.LoginDialog;
import com.client.android.yjl.myhome.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesDetailsActivityTest {
	private BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = Backend.start();
		// Clearing the cache after the server starts leaves no member from an earlier test, so
		// likes by guests open the login dialog.
		UserCache.clearCache(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	private static ActivitiesDetailsActivity open(String itemCode) {
		ActivityDetail bean = new ActivityDetail();
		bean.setItemCode(itemCode);
		// The screen reads its item from the "yjl.Bean" extra, so only the item code is set and
		// the rest is loaded from the backend.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitiesDetailsActivity_.class)
				.putExtra("yjl.Bean", bean);
		return Robolectric.buildActivity(ActivitiesDetailsActivity_.class, intent).setup().get();
	}

	private static String text(ActivitiesDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheActivityWithItsImagesAndComments() throws Exception {
		ActivitiesDetailsActivity activity = open("A100");
		ListView comments = (ListView) activity.findViewById(R.id.comment_list);
		// Both conditions are needed, because the name and the comment list arrive from separate
		// replies.
		Backend.await(() -> text(activity, R.id.name).equals("亲子农场一日游") && comments.getAdapter().getCount() == 1);
		// One dot per image, and the seed item A100 has 3 images.
		assertEquals(3, activity.pointWidget.getChildCount());
		// the pager starts on the first image, the one its first dot stands for
		assertEquals(0, activity.viewPager.getCurrentItem() % 3);
		View row = comments.getAdapter().getView(0, null, comments);
		assertEquals("孩子玩得很开心", ((TextView) row.findViewById(R.id.msg)).getText().toString());
		assertEquals("小红", ((TextView) row.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void likeIsCountedByTheBackendAndShown() throws Exception {
		UserCache me = new UserCache();
		me.setUserId("M1001");
		UserCache.saveToCache(RuntimeEnvironment.getApplication(), me);
		ActivitiesDetailsActivity activity = open("A100");
		// The starting count of 1 comes from the seed; waiting for it ensures the screen is loaded
		// before the click.
		Backend.await(() -> text(activity, R.id.favorite_num).equals("1人"));
		ImageView zan = (ImageView) activity.findViewById(R.id.zan);
		zan.performClick();
		// The heart icon switches to its filled drawable once the like request succeeds.
		Backend.await(() -> shadowOf(zan.getDrawable()).getCreatedFromResId() == R.drawable.zan_big_yes);
		// A second, fresh screen reads the count from the backend again, so "2人" shows the like
		// was stored and not only drawn.
		ActivitiesDetailsActivity again = open("A100");
		Backend.await(() -> text(again, R.id.favorite_num).equals("2人"));
	}

	@Test
	public void guestsLikeOpensTheLoginDialog() throws Exception {
		ActivitiesDetailsActivity activity = open("A100");
		Backend.await(() -> text(activity, R.id.favorite_num).equals("1人"));
		activity.findViewById(R.id.zan).performClick();
		// No await is used, because a click by a guest shows the dialog at once without a request.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void leavingTheMapStopsLocating() throws Exception {
		ActivitiesDetailsActivity detail = open("A100");
		Backend.await(() -> text(detail, R.id.name).equals("亲子农场一日游"));
		detail.findViewById(R.id.map_icon).performClick();
		ActivityController<MapAvtivity> map = Robolectric
				.buildActivity(MapAvtivity.class, shadowOf(detail).getNextStartedActivity()).setup();
		assertTrue(map.get().locationClient.isStarted());
		// Running the lifecycle through destroy must leave the location client stopped; started
		// and stopped are both asserted.
		map.pause().stop().destroy();
		assertFalse(map.get().locationClient.isStarted());
	}
}
