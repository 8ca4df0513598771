/*
 * Drives the message tab of MainActivity_ against the backend: it posts replies over HTTP, logs in
 * through the tab's form, then checks the first page of messages, a clickable name span that opens
 * VisitorActivity_, and paging through the list footer. The cached user is cleared before each
 * test so the tab starts at the login form. A built activity is paused, stopped and destroyed
 * before the server is stopped.
 */
package com.client.android.yjl.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.MainActivity_;
import com.client.android.yjl.R;
import com.client.android.yjl.backend.BackendServer;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.myhome.VisitorActivity_;
import com.client.android.yjl.polling.PollingService;
import com.client.android.yjl.util.AppSettings;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
	private BackendServer server;
	private ActivityController<MainActivity_> main;

	@Before
	public void startBackend() throws Exception {
		server = Backend.start();
		UserCache.clearCache(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		// main stays null when a test fails before building the activity, hence the check.
		if (main != null)
			main.pause().stop().destroy();
		server.stop();
	}

	/**
	 * Builds the adapter's view at position plus the header count, so position 0 is the first
	 * message rather than a header, and returns its R.id.msg text view.
	 */
	private static TextView row(ListView list, int position) {
		return (TextView) list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list)
				.findViewById(R.id.msg);
	}

	@Test
	public void afterLoginTheListShowsTheMessagesPageByPage() throws Exception {
		// eleven replies from 小红 to 小明's comment, beside the seed's system message
		for (int i = 1; i <= 11; i++) {
			// Each reply is a POST with its fields in the query string. With the existing message
			// this makes 12 in total: a first page of 10 and a second page of 2.
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yjl.api")
					+ "?act=doReplay&member_code=M1002&item_code=A100&top_id=501&reply_cid=502&content=r" + i)
					.openConnection();
			c.setRequestMethod("POST");
			assertEquals(200, c.getResponseCode());
		}
		// A nonzero unread count is planted so the later assertion of 0 shows the count was reset
		// once the messages loaded.
		AppSettings.getInstance().putInt(PollingService.UN_MSG, 12);
		main = Robolectric.buildActivity(MainActivity_.class).setup();
		main.get().findViewById(R.id.main_tab_3).performClick();
		Backend.await(() -> main.get().findViewById(R.id.edit_phone) != null);
		((EditText) main.get().findViewById(R.id.edit_phone)).setText("13800000001");
		((EditText) main.get().findViewById(R.id.edit_pws)).setText("123456");
		main.get().findViewById(R.id.send_login).performClick();

		MessageFragment fragment = (MessageFragment) main.get().getSupportFragmentManager()
				.findFragmentByTag(MessageFragment_.class.getName());
		// Page one holds 10 rows with the newest first, so r11 sits at row 0.
		Backend.await(() -> fragment.messages.size() == 10);
		assertEquals(0, AppSettings.getInstance().getInt(PollingService.UN_MSG, -1));
		TextView newest = row(fragment.listView, 0);
		assertEquals("小红回复你：r11", newest.getText().toString());
		((Spanned) newest.getText()).getSpans(0, 2, ClickableSpan.class)[0].onClick(newest);
		Intent visitor = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(VisitorActivity_.class.getName(), visitor.getComponent().getClassName());
		assertEquals("M1002", visitor.getStringExtra("user_id"));

		// The footer tap fetches page two, whose last row is the oldest message, the system one,
		// at index 11.
		fragment.listView.footer.performClick();
		Backend.await(() -> fragment.messages.size() == 12);
		assertEquals("【系统消息】欢迎加入，新用户送代金券一张。", row(fragment.listView, 11).getText().toString());

		// no more pages: a further tap asks for the page after the last, so no row comes twice
		fragment.listView.footer.performClick();
		// The wait is on the loading flag rather than on the size, because the size is expected
		// not to change.
		Backend.await(() -> !fragment.listView.isLoadingMore());
		assertEquals(12, fragment.messages.size());
	}
}
