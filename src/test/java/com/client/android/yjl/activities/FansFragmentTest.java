package com.client.android.yjl.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.myhome.UserCache;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

		TextView focus = (TextView) fragment.adapter.getView(0, null, null).findViewById(R.id.focus);
		focus.performClick();
		Backend.await(() -> fragment.users.get(0).getFollowState() == 1);
		assertEquals("取消关注", focus.getText().toString());

		JSONObject[] space = new JSONObject[1];
		MemberApi.getSpaceBasicInfo(activity, "M1002", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, JSONObject response) {
				space[0] = response;
			}
		});
		Backend.await(() -> space[0] != null);
		assertEquals(1, space[0].getJSONObject("data").getJSONObject("master").getInt("fans_num"));
	}
}
