/*
 * Exercises the member screens against a backend started anew for each test. These are the profile
 * on the fourth main tab, logout, the profile editor, an avatar picked from the gallery and
 * cropped, phone binding by SMS code, password change, the voucher tabs and WeChat binding. Tests
 * act on the UI through Robolectric, wait with Backend.await for asynchronous replies, and check
 * results either on screen or by calling the backend directly through call. logIn only writes a
 * UserCache holding the member code into the cache, and the screens start from that.
 */
package com.client.android.yjl.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.MainActivity_;
import com.client.android.yjl.R;
import com.client.android.yjl.backend.BackendServer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The "my home" screens against the backend stand-in, with member M1001 logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHomeTest {
	private BackendServer server;

	@Before
	public void logIn() throws Exception {
		server = Backend.start();
		logIn("M1001");
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Being signed in here means only that a UserCache with this user id is saved to the cache;
	 * nothing is sent to the backend.
	 */
	private static void logIn(String code) {
		UserCache user = new UserCache();
		user.setUserId(code);
		UserCache.saveToCache(RuntimeEnvironment.getApplication(), user);
	}

	/** Calls the backend as the app does and returns its "data". */
	private static JSONObject call(String act, String... fields) throws Exception {
		// fields alternate name and value, with only values URL-encoded: ("member_code", "M1001")
		// becomes member_code=M1001, and pairs are joined with &.
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2)
			form.append(i > 0 ? "&" : "").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yjl.api") + "?act=" + act).openConnection();
		// setDoOutput turns the request into a POST whose body is the form, while act travels in
		// the query string.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole body at once. A nonzero errorCode
			// yields null instead of data, so callers can assert success with a null check.
			JSONObject reply = new JSONObject(in.useDelimiter("\\A").next());
			return reply.getInt("errorCode") == 0 ? reply.getJSONObject("data") : null;
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * setup drives the activity through create, start and resume before it is returned.
	 */
	private static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * Opens the fourth tab, waits until the fragment tagged with MyHomeFragment_'s class name has
	 * a view, then returns that fragment.
	 */
	private MyHomeFragment openMyHome() throws Exception {
		ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
		main.get().findViewById(R.id.main_tab_4).performClick();
		Backend.await(() -> main.get().getSupportFragmentManager()
				.findFragmentByTag(MyHomeFragment_.class.getName()).getView() != null);
		return (MyHomeFragment) main.get().getSupportFragmentManager().findFragmentByTag(MyHomeFragment_.class.getName());
	}

	@Test
	public void profileShowsTheMember() throws Exception {
		MyHomeFragment home = openMyHome();
		// The name arrives from the backend after the view exists, so it is awaited before the fan
		// count is read.
		Backend.await(() -> "小明".equals(text(home.listView, R.id.userName)));
		assertEquals("粉丝(1)", text(home.listView, R.id.fans));
		assertEquals(View.GONE, home.noLoginLayout.getVisibility());
	}

	@Test
	public void logoutClearsTheMember() throws Exception {
		MyHomeFragment home = openMyHome();
		Backend.await(() -> home.listView.getVisibility() == View.VISIBLE);
		// The send_login view inside the list opens a confirmation dialog, and only accepting it
		// clears the cached member and shows the logged-out layout.
		home.listView.findViewById(R.id.send_login).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_alert_positive).performClick();
		Backend.await(() -> UserCache.loadFromCache(home.getActivity()) == null);
		assertEquals(View.VISIBLE, home.noLoginLayout.getVisibility());
	}

	@Test
	public void savedNicknameAndCityReadBackAndTheSexStays() throws Exception {
		UserInfoActivity info = open(UserInfoActivity_.class);
		Backend.await(() -> info.scrollView.getVisibility() == View.VISIBLE);
		// The city reads as province and city separated by a space.
		assertEquals("浙江省 杭州市", info.cityText.getText().toString());
		info.nameText.setText("大明");
		info.cityLayout.performClick();
		// The city picker is two dialogs in turn: item 0 of the first chooses the province and
		// item 1 of the second the city, which gives 浙江省 宁波市 after reopening.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		info.sendButton.performClick();
		Backend.await(info::isFinishing);

		// A fresh activity reloads from the backend, so its values show the save reached it. The
		// sex was never touched and must still read 男.
		UserInfoActivity again = open(UserInfoActivity_.class);
		Backend.await(() -> again.scrollView.getVisibility() == View.VISIBLE);
		assertEquals("大明", again.nameText.getText().toString());
		assertEquals("浙江省 宁波市", again.cityText.getText().toString());
		assertEquals("男", again.sexText.getText().toString());
	}

	@Test
	public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
		UserInfoActivity info = open(UserInfoActivity_.class);
		Backend.await(() -> info.scrollView.getVisibility() == View.VISIBLE);
		// A real 640x480 JPEG on disk, because the cursor below hands its path to the app as the
		// picked image.
		File picture = File.createTempFile("gallery", ".jpg");
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		Uri picked = Uri.parse("content://gallery.stand.in/images/7");
		// The cursor answers every column lookup with index 0 and that index with the file path,
		// so whatever column the app queries for the picked Uri resolves to the temp file.
		shadowOf(info.getContentResolver()).setCursor(picked, new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public int getColumnIndex(String column) {
				return 0;
			}

			public String getString(int column) {
				return picture.getPath();
			}

			public void close() {
			}
		});

		info.findViewById(R.id.head_view).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		((ViewGroup) sheet.findViewById(R.id.widget_sheet_items)).getChildAt(0).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		// The app follows the pick with a crop intent, which is built here into a real
		// CropActivity after external storage is marked mounted.
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
		// Idling the main looper runs posted work so the crop view is ready before save is
		// pressed.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		cropper.findViewById(R.id.save).performClick();
		assertTrue(cropper.isFinishing());
		shadowOf(info).receiveResult(crop, 102, shadowOf(cropper).getResultIntent());
		Backend.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

		// The upload is checked through the backend: the avatar URL must serve bytes starting FF
		// D8, the JPEG start-of-image marker.
		String avatar = call("getMyIndex", "member_code", "M1001").getString("member_head_pic");
		try (InputStream in = new URL(avatar).openStream()) {
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
	}

	@Test
	public void phoneIsBoundWithTheCodeFromTheSms() throws Exception {
		logIn("M1003");
		BindPhoneActivity bind = open(BindPhoneActivity_.class);
		bind.phoneInput.setText("13900000003");
		bind.sendCodeButton.performClick();
		// layout1 becomes visible once the code request has been answered.
		Backend.await(() -> bind.layout1.getVisibility() == View.VISIBLE);
		// The SMS the backend recorded for this number is broadcast to the activity, which then
		// fills in the 6-digit code itself.
		bind.sendBroadcast(Backend.sms(server.outbox("13900000003")));
		Backend.await(() -> bind.codeInput.getText().length() == 6);
		bind.passwordInput.setText("abcdef");
		bind.confirmPasswordInput.setText("abcdef");
		bind.submitButton.performClick();
		Backend.await(bind::isFinishing);
		// Cancelling the countdown keeps it from running on after the activity has finished.
		bind.timer.cancel();
		assertEquals("13900000003", call("getMyIndex", "member_code", "M1003").getString("mobile"));
	}


	@Test
	public void passwordChangeNeedsTheRightOldPassword() throws Exception {
		ModifyPwdActivity pwd = open(ModifyPwdActivity_.class);
		pwd.oldPwdInput.setText("111111");
		pwd.newPwdInput.setText("abcdef");
		pwd.confirmPwdInput.setText("abcdeg");
		pwd.submitButton.performClick();
		// A mismatched confirmation is rejected locally. No loading dialog is created, so no
		// request went out.
		assertNull(pwd.loadingDialog);

		pwd.confirmPwdInput.setText("abcdef");
		pwd.submitButton.performClick();
		// With matching passwords but a wrong old one, the request reaches the backend, which
		// answers 原密码错误, and the screen stays open.
		Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pwd.isFinishing());

		pwd.oldPwdInput.setText("123456");
		pwd.submitButton.performClick();
		Backend.await(pwd::isFinishing);
		// Logging in with the new password succeeds only if the change was stored.
		assertTrue(call("login", "login_type", "3", "mobile", "13800000001", "password", "abcdef") != null);
	}

	/**
	 * Counts data rows by subtracting header and footer views from the adapter's count.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static Fragment tab(MyVoucherActivity vouchers, int i) {
		return vouchers.getSupportFragmentManager().getFragments().get(i);
	}

	@Test
	public void voucherTabsListTheirItems() throws Exception {
		MyVoucherActivity vouchers = open(MyVoucherActivity_.class);
		VoucherListFragment voucherTab = (VoucherListFragment) tab(vouchers, 0);
		InvitationFragment invitationTab = (InvitationFragment) tab(vouchers, 1);
		// The two tabs load independently, so the wait ends only when each shows 3 rows.
		Backend.await(() -> rows(voucherTab.listView) == 3 && rows(invitationTab.listView) == 3);
		assertEquals("满100减20", voucherTab.vouchers.get(0).getCode());
		// The third tab is a web page and is checked through the URL its WebView last loaded.
		assertEquals("http://m.app.example/my_voucher_intro_phone.html",
				shadowOf((WebView) tab(vouchers, 2).getView().findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void voucherTabsAreRestoredOnRecreation() throws Exception {
		ActivityController<MyVoucherActivity_> vouchers = Robolectric.buildActivity(MyVoucherActivity_.class).setup();
		// After recreate, the restored third fragment must again have its WebView.
		vouchers.recreate();
		assertNotNull(tab(vouchers.get(), 2).getView().findViewById(R.id.webView));
	}

	@Test
	public void invitationRefreshAndFooterDoNotDuplicate() throws Exception {
		InvitationFragment invitationTab = (InvitationFragment) tab(open(MyVoucherActivity_.class), 1);
		Backend.await(() -> rows(invitationTab.listView) == 3);
		// A refresh must replace the rows rather than append them, and a footer tap must not add a
		// page already shown; both keep the count at 3.
		invitationTab.listView.startRefresh();
		Backend.await(() -> !invitationTab.listView.isRefreshing());
		assertEquals(3, rows(invitationTab.listView));
		invitationTab.listView.footer.performClick();
		Backend.await(() -> !invitationTab.listView.loadingMore);
		assertEquals(3, rows(invitationTab.listView));
	}

	@Test
	public void wechatProfileWithoutUnionIdClosesTheDialog() throws Exception {
		BindSocialActivity social = open(BindSocialActivity.class);
		Backend.await(() -> "未绑定".contentEquals(social.wechatText.getText()));
		Map<String, Object> account = new HashMap<String, Object>();
		account.put("openid", "wx-open-1");
		// The WeChat account returned by the social SDK has an openid but no unionid. The finally
		// block resets it so other tests see no account.
		UMServiceFactory.setAccount(SHARE_MEDIA.WEIXIN, account);
		try {
			social.wechatText.performClick();
			Backend.await(() -> !social.loadingDialog.isShowing());
		} finally {
			UMServiceFactory.setAccount(SHARE_MEDIA.WEIXIN, null);
		}
		// The hint text is read from the dialog's window after the dialog has been dismissed.
		assertEquals("正在获取数据...", text(social.loadingDialog.getWindow().getDecorView(), R.id.xlistview_footer_hint_textview));
	}
}
