/*
 * Robolectric tests of the home activity list, driven through MainActivity_. The first test writes
 * an enlarged seed to a temp file and serves it, then checks the first page of 10 rows. It then
 * makes the list think it was scrolled to the end and checks that the remaining 2 rows are
 * appended and load more is switched off. The second test first points the app at a port where
 * nothing listens, so the refresh fails. It then starts a server on that same port and checks that
 * a tap on the footer loads the list.
 */
package com.client.android.yjl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.MainActivity_;
import com.client.android.yjl.R;
import com.client.android.yjl.backend.BackendServer;
import com.client.android.yjl.widget.XXListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesFragmentTest {

	@Test
	public void homeListShowsTheServersActivitiesAndLoadMoreAppendsTheNextPage() throws Exception {
		// the seed with ten more activities in Hangzhou, so it has 12 over two pages
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File("stubs/backend-seed.json").toPath()),
				StandardCharsets.UTF_8));
		JSONArray activities = seed.getJSONArray("activities");
		for (int i = 0; i < 10; i++) {
			// Each copy is a deep copy of activity 0 made through its JSON text, with a new id,
			// item code and subject, so the seed's 2 plus these 10 give 12 rows: a page of 10 and
			// a page of 2.
			activities.put(new JSONObject(activities.getJSONObject(0).toString()).put("id", 100 + i)
					.put("item_code", "B" + i).put("item_subject", "活动" + i));
		}
		File file = File.createTempFile("seed", ".json");
		Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		// The server started on port 0 returns its base URL, and setting yjl.api before the
		// activity is built makes the first request go to it.
		System.setProperty("yjl.api", new BackendServer(file).start(0));

		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		final XXListView list = (XXListView) main.findViewById(R.id.xlv);
		final HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		// The wrapped adapter's count leaves out the list's header and footer rows, so 10 means
		// exactly the first page.
		Backend.await(() -> rows.getWrappedAdapter().getCount() == 10);
		View first = rows.getWrappedAdapter().getView(0, null, list);
		assertEquals("亲子农场一日游", ((TextView) first.findViewById(R.id.name)).getText().toString());

		// scrolled to the end, the list loads the next page itself
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		// setSelection before layout makes layout place the last row on screen, so the list counts
		// as scrolled to the end.
		list.setSelection(list.getCount() - 1);
		list.layout(0, 0, 480, 800);
		// Calling the scroll callback with SCROLL_STATE_IDLE directly stands in for the user
		// stopping at the bottom, which starts loading the next page.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Backend.await(() -> rows.getWrappedAdapter().getCount() == 12);
		// Index 11 is the last of the 12 rows, the tenth copy, subject "活动9".
		View last = rows.getWrappedAdapter().getView(11, null, list);
		assertEquals("活动9", ((TextView) last.findViewById(R.id.name)).getText().toString());
		// the last page marks the list finished: load more is off
		assertFalse(list.loadMoreEnabled);
	}

	@Test
	public void afterAFailedRefreshATapOnTheFooterLoadsTheList() throws Exception {
		// The port was free a moment ago, so the first refresh gets a refused connection.
		int port = Backend.unreachable();
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		final XXListView list = (XXListView) main.findViewById(R.id.xlv);
		final TextView hint = (TextView) list.footer.findViewById(R.id.xlistview_footer_hint_textview);
		// contentEquals compares the CharSequence text without needing a String.
		Backend.await(() -> "加载失败，点击重试".contentEquals(hint.getText()));

		BackendServer server = new BackendServer();
		// The server reuses the same port, so yjl.api is still correct and only the footer tap is
		// needed to load the 2 seeded rows.
		server.start(port);
		list.footer.performClick();
		Backend.await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
		server.stop();
	}
}
