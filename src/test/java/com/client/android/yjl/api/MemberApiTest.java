package com.client.android.yjl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.activities.CommentsActivity;
import com.client.android.yjl.activities.CommentsActivity_;
import com.client.android.yjl.backend.BackendServer;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.ui.LoginPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * MemberApi against the backend stand-in, through the screens' own handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {
	private BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = new BackendServer();
		System.setProperty("yjl.api", server.start(0));
	}

	@After
	public void stopBackend() {
		server.stop();
		System.clearProperty("yjl.api");
	}

	/** loopj answers on its own threads and posts the result to the main looper. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no answer from the backend", done.getAsBoolean());
	}

	private BaseBackgroundActivity loginWith(String phone, String password) {
		BaseBackgroundActivity activity = Robolectric.buildActivity(BaseBackgroundActivity.class).setup().get();
		View view = activity.getLayoutInflater().inflate(R.layout.login_panel, null);
		new LoginPage(activity).setView(view);
		((EditText) view.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) view.findViewById(R.id.edit_pws)).setText(password);
		view.findViewById(R.id.send_login).performClick();
		return activity;
	}

	@Test
	public void loginWithPhoneAndPasswordCachesTheMember() throws Exception {
		final BaseBackgroundActivity activity = loginWith("13800000001", "123456");
		await(() -> UserCache.loadFromCache(activity) != null);
		assertEquals("M1001", UserCache.getCachedUserId(activity));
	}

	@Test
	public void wrongPasswordShowsTheServersErrorAndCachesNobody() throws Exception {
		BaseBackgroundActivity activity = loginWith("13800000001", "654321");
		await(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertNull(UserCache.loadFromCache(activity));
	}

	private CommentsActivity openComments(final int count) throws Exception {
		ActivityDetail bean = new ActivityDetail();
		bean.setLocation("A100");
		Intent intent = new Intent().putExtra("yjl.Bean", bean);
		final CommentsActivity activity = Robolectric.buildActivity(CommentsActivity_.class, intent).setup().get();
		await(() -> activity.listView.getExpandableListAdapter().getGroupCount() == count);
		return activity;
	}

	@Test
	public void aSentCommentIsListedByTheNextCommentsScreen() throws Exception {
		UserCache member = new UserCache();
		member.setUserId("M1002");
		UserCache.saveToCache(RuntimeEnvironment.getApplication(), member);
		UserCache.getCachedUserId(RuntimeEnvironment.getApplication()); // as the splash screen does

		CommentsActivity first = openComments(1);
		((EditText) first.findViewById(R.id.edit_comment)).setText("周末还去");
		first.findViewById(R.id.send_comment).performClick();
		await(() -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

		CommentsActivity second = openComments(2);
		View newest = second.listView.getExpandableListAdapter().getGroupView(0, true, null, second.listView);
		assertEquals("周末还去", ((TextView) newest.findViewById(R.id.msg)).getText().toString());
		assertEquals("小红", ((TextView) newest.findViewById(R.id.name)).getText().toString());
	}
}
