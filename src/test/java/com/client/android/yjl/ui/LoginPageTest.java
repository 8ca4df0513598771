/*
 * Robolectric tests of the login panel that the messages tab shows, run against a BackendServer
 * that Backend.start() starts before each test. Setup clears the cached user and sets
 * yjl.location, which the location stub reads as "lat,lng,city". It then opens the third main tab
 * and waits until MessageFragment has a view. Tests type into the fields, click, and poll with
 * Backend.await for a login, a toast or a closed dialog, then check what UserCache holds. Teardown
 * clears the WeChat account and the property, destroys the activity unless a test already did, and
 * stops the server.
 */
package com.client.android.yjl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.client.android.yjl.Backend;
import com.client.android.yjl.MainActivity_;
import com.client.android.yjl.R;
import com.client.android.yjl.backend.BackendServer;
import com.client.android.yjl.message.MessageFragment;
import com.client.android.yjl.message.MessageFragment_;
import com.client.android.yjl.myhome.UserCache;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login panel as the messages tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
	/**
	 * Started before each test and stopped in close.
	 */
	private BackendServer server;
	/**
	 * Set to null by a test that destroys the activity itself, so that close does not destroy it a
	 * second time.
	 */
	private ActivityController<MainActivity_> main;
	/**
	 * Root view of MessageFragment; the field lookups in type and the tests search it.
	 */
	private View tab;

	@Before
	public void openMessagesTab() throws Exception {
		server = Backend.start();
		UserCache.clearCache(RuntimeEnvironment.getApplication());
		// A place of 南京 at these coordinates, so a login can send the located city.
		System.setProperty("yjl.location", "32.04,118.78,南京市");
		main = Robolectric.buildActivity(MainActivity_.class).setup();
		main.get().findViewById(R.id.main_tab_3).performClick();
		// The fragment's view does not exist right after the click, so setup polls until it does
		// before reading it.
		Backend.await(() -> main.get().getSupportFragmentManager()
				.findFragmentByTag(MessageFragment_.class.getName()).getView() != null);
		tab = main.get().getSupportFragmentManager().findFragmentByTag(MessageFragment_.class.getName()).getView();
	}

	@After
	public void close() {
		// Resets the WeChat account a test may have set, so that the next test starts with a
		// cancelled authorization.
		UMServiceFactory.setAccount(SHARE_MEDIA.WEIXIN, null);
		System.clearProperty("yjl.location");
		// Null only after leavingThePageStopsLocating has destroyed the activity itself.
		if (main != null)
			main.pause().stop().destroy();
		server.stop();
	}

	private void type(int id, String text) {
		((EditText) tab.findViewById(id)).setText(text);
	}

	/**
	 * A login counts only when both the no-login panel is gone and a user is cached.
	 */
	private boolean loggedIn() {
		return tab.findViewById(R.id.no_login_layout).getVisibility() == View.GONE
				&& UserCache.loadFromCache(main.get()) != null;
	}

	@Test
	public void loginSendsTheLocatedCityAndShowsTheList() throws Exception {
		type(R.id.edit_phone, "13800000001");
		type(R.id.edit_pws, "123456");
		tab.findViewById(R.id.send_login).performClick();
		// The progress dialog shows as soon as the click is handled, before the server answers.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Backend.await(this::loggedIn);
		// the seed has 小明 in 杭州 (87); the location stand-in says 南京
		assertEquals("95", UserCache.loadFromCache(main.get()).getCity());
		// After a successful login the password field is emptied.
		assertEquals("", ((EditText) tab.findViewById(R.id.edit_pws)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wrongPasswordShowsTheServersErrorAndLogsNobodyIn() throws Exception {
		type(R.id.edit_phone, "13800000001");
		type(R.id.edit_pws, "654321");
		tab.findViewById(R.id.send_login).performClick();
		// The server's own error text is shown as the toast.
		Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(UserCache.loadFromCache(main.get()));
	}

	@Test
	public void loginButtonWaitsForAFullPhoneNumber() {
		type(R.id.edit_pws, "123456");
		// With a password typed but no phone number, the button stays off; a 10-digit number also
		// keeps it off, and 11 digits turn it on.
		assertFalse(tab.findViewById(R.id.send_login).isClickable());
		type(R.id.edit_phone, "1380000000");
		assertFalse(tab.findViewById(R.id.send_login).isClickable());
		type(R.id.edit_phone, "13800000001");
		assertTrue(tab.findViewById(R.id.send_login).isClickable());
	}

	@Test
	public void passwordSentBySmsLogsIn() throws Exception {
		type(R.id.edit_phone, "13800000002");
		// Asks the server to text the password to this number; the wait ends only once the message
		// is in the server's outbox and the forget link is hidden.
		tab.findViewById(R.id.forget_pws).performClick();
		Backend.await(() -> server.outbox("13800000002") != null
				&& tab.findViewById(R.id.forget_pws).getVisibility() == View.GONE);
		// Broadcasts the outbox message as an incoming SMS, from which the page takes the password
		// and logs in.
		main.get().sendBroadcast(Backend.sms(server.outbox("13800000002")));
		Backend.await(this::loggedIn);
		assertEquals("M1002", UserCache.loadFromCache(main.get()).getUserId());
	}


	@Test
	public void wechatLoginWithAnAccountLogsInAndACancelDoesNot() throws Exception {
		// No account is set yet, so the authorization is cancelled and nobody is logged in.
		tab.findViewById(R.id.wx_layout).performClick();
		Backend.await(() -> "授权取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(UserCache.loadFromCache(main.get()));

		UMServiceFactory.setAccount(SHARE_MEDIA.WEIXIN, wechatAccount());
		tab.findViewById(R.id.wx_layout).performClick();
		Backend.await(this::loggedIn);
		assertEquals("微信妈妈", UserCache.loadFromCache(main.get()).getNickname());
	}

	private static Map<String, Object> wechatAccount() {
		Map<String, Object> account = new HashMap<String, Object>();
		account.put("unionid", "wx-union-1");
		account.put("openid", "wx-open-1");
		account.put("nickname", "微信妈妈");
		// The avatar URL points at the local server, made from yjl.api by replacing index.php with
		// files/wx.png.
		account.put("headimgurl", System.getProperty("yjl.api").replace("index.php", "files/wx.png"));
		account.put("sex", "2");
		return account;
	}

	@Test
	public void aWechatProfileWithoutIdsOrThatFailsAfterSignInClosesTheDialog() {
		Map<String, Object> noUnionId = wechatAccount();
		noUnionId.remove("unionid");
		// With unionid removed, the profile lacks an id, and the dialog must still close.
		UMServiceFactory.setAccount(SHARE_MEDIA.WEIXIN, noUnionId);
		tab.findViewById(R.id.wx_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		UMServiceFactory.setAccount(SHARE_MEDIA.WEIXIN, wechatAccount());
		tab.findViewById(R.id.wx_layout).performClick();
		// signed in, but the profile fetch that follows answers 404
		UMServiceFactory.setAccount(SHARE_MEDIA.WEIXIN, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(UserCache.loadFromCache(main.get()));
	}

	@Test
	public void leavingThePageStopsLocating() throws Exception {
		// loginHelper is private in MessageFragment, so it is read by reflection to reach the
		// page's location client.
		Field helper = MessageFragment.class.getDeclaredField("loginHelper");
		helper.setAccessible(true);
		LoginPage page = (LoginPage) helper.get(main.get().getSupportFragmentManager()
				.findFragmentByTag(MessageFragment_.class.getName()));
		assertTrue(page.locationClient.isStarted());
		main.pause().stop().destroy();
		// The activity is already destroyed, so close must skip it.
		main = null;
		assertFalse(page.locationClient.isStarted());
	}

	@Test
	public void unreachableServerClosesTheDialogWithTheError() throws Exception {
		// The server is made unreachable before the login is sent, so the request fails and the
		// dialog closes with the error toast.
		Backend.unreachable();
		type(R.id.edit_phone, "13800000001");
		type(R.id.edit_pws, "123456");
		tab.findViewById(R.id.send_login).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}
}
