/*
 * Robolectric tests of FansActivity and its FansFragment, which FansActivity adds under the tag
 * "fragment" and which list members by a code and an int type. The first test follows a fan as
 * M1001, then asks the backend for M1002's space info to see the stored fan count. twoPagesOfFans
 * serves a seed with 12 fans of M1001. That seed lets the tests check footer paging, and check
 * that a page arriving after the screen is destroyed is taken without error. The last two tests
 * check, for types 1 to 3, that the refresh ends with the retry hint both on a server error and
 * when nothing answers.
 */
package com.client.android.yjl.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.backend.BackendServer;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.widget.XXListView;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FansFragmentTest {

	@Test
	public void followingAFanFlipsTheButtonAndTheServersCount() throws Exception {
		Backend.start();
		UserCache me = new UserCache();
		me.setUserId("M1001");
		UserCache.saveToCache(RuntimeEnvironment.getApplication(), me);
		UserCache.getCachedUserId(RuntimeEnvironment.getApplication());
		FansActivity activity = Robolectric.buildActivity(FansActivity.class,
				new Intent().putExtra("code", "M1001").putExtra("type", 2)).setup().get();
		FansFragment fragment = (FansFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
		Backend.await(() -> fragment.users.size() == 1);
		assertEquals("小红", fragment.users.get(0).getNickname());

		// The row view is made straight from the adapter, so its button can be clicked without
		// laying the list out.
		TextView focus = (TextView) fragment.adapter.getView(0, null, null).findViewById(R.id.focus);
		focus.performClick();
		Backend.await(() -> fragment.users.get(0).getFollowState() == 1);
		assertEquals("取消关注", focus.getText().toString());

		// A one-element array holds the reply, because the anonymous handler can only write to a
		// final local's contents.
		JSONObject[] space = new JSONObject[1];
		MemberApi.getSpaceBasicInfo(activity, "M1002", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, JSONObject response) {
				space[0] = response;
			}
		});
		Backend.await(() -> space[0] != null);
		// A fan count of 1 for M1002 shows the follow was stored by the backend, not only drawn on
		// the button.
		assertEquals(1, space[0].getJSONObject("data").getJSONObject("master").getInt("fans_num"));
	}

	/** The seed with eleven more fans of M1001, so they are 12 over two pages. */
	private static BackendServer twoPagesOfFans() throws Exception {
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File("stubs/backend-seed.json").toPath()),
				StandardCharsets.UTF_8));
		JSONArray members = seed.getJSONArray("members");
		for (int i = 0; i < 11; i++) {
			// Each fan is a deep copy of member 1 through its JSON text with codes M200 to M209
			// and then M2010; with the one existing fan that makes 12.
			members.put(new JSONObject(members.getJSONObject(1).toString()).put("member_code", "M20" + i));
			// A follow is written as "follower>followed", here each new member following M1001.
			seed.getJSONArray("follows").put("M20" + i + ">M1001");
		}
		File file = File.createTempFile("seed", ".json");
		Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		BackendServer server = new BackendServer(file);
		System.setProperty("yjl.api", server.start(0));
		return server;
	}

	private static Intent fans(String code, int type) {
		return new Intent().putExtra("code", code).putExtra("type", type);
	}

	@Test
	public void aTapOnTheFooterLoadsTheNextPageOfFans() throws Exception {
		twoPagesOfFans();
		FansActivity activity = Robolectric.buildActivity(FansActivity.class, fans("M1001", 2)).setup().get();
		FansFragment fragment = (FansFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
		// The first page holds 10 of the 12; the footer click fetches the remaining 2.
		Backend.await(() -> fragment.users.size() == 10);
		((XXListView) activity.findViewById(R.id.xlv)).footer.performClick();
		Backend.await(() -> fragment.users.size() == 12);
	}

	@Test
	public void aPageArrivingAfterTheUserLeftIsTakenQuietly() throws Exception {
		BackendServer server = twoPagesOfFans();
		FansFragment fragment;
		// the backend's calls are synchronized on it, so it answers only after the screen is gone
		synchronized (server) {
			// Build, find the fragment and destroy all happen while the lock is held, so the first
			// page's reply can only be sent after the screen is gone.
			ActivityController<FansActivity> screen = Robolectric.buildActivity(FansActivity.class, fans("M1001", 2)).setup();
			fragment = (FansFragment) screen.get().getSupportFragmentManager().findFragmentByTag("fragment");
			screen.pause().stop().destroy();
		}
		// The test passes if the late page lands in the fragment's list without throwing.
		Backend.await(() -> fragment.users.size() == 10);
	}

	/** Likes, fans and follows of the unknown code X404: each list ends its refresh with a retry. */
	private static void eachListEndsItsRefreshWithARetry() throws Exception {
		// Each type opens a new screen for the unknown code X404, so each of the three lists is
		// checked in turn.
		for (int type = 1; type <= 3; type++) {
			FansActivity activity = Robolectric.buildActivity(FansActivity.class, fans("X404", type)).setup().get();
			XXListView list = (XXListView) activity.findViewById(R.id.xlv);
			TextView hint = (TextView) list.footer.findViewById(R.id.xlistview_footer_hint_textview);
			// Both the retry text and the end of the refreshing state are required; showing the
			// text alone would not prove the refresh finished.
			Backend.await(() -> "加载失败，点击重试".contentEquals(hint.getText()) && !list.isRefreshing());
		}
	}

	@Test
	public void aServerErrorEndsTheRefreshWithARetry() throws Exception {
		Backend.start();
		eachListEndsItsRefreshWithARetry();
	}

	@Test
	public void noAnswerEndsTheRefreshWithARetry() throws Exception {
		Backend.unreachable();
		eachListEndsItsRefreshWithARetry();
	}
}
