package com.client.android.yjl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.client.android.yjl.Backend;
import com.client.android.yjl.R;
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
import org.robolectric.shadows.ShadowToast;

/**
 * MemberApi against the backend stand-in, through the login panel's own handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {
	private BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = Backend.start();
	}

	@After
	public void stopBackend() {
		server.stop();
		System.clearProperty("yjl.api");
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
		Backend.await(() -> UserCache.loadFromCache(activity) != null);
		assertEquals("M1001", UserCache.getCachedUserId(activity));
	}

	@Test
	public void wrongPasswordShowsTheServersErrorAndCachesNobody() throws Exception {
		BaseBackgroundActivity activity = loginWith("13800000001", "654321");
		Backend.await(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertNull(UserCache.loadFromCache(activity));
	}
}
