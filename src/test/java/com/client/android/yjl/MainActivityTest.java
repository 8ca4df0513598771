/*
 * Robolectric tests of the main screen at 360x640 dp and xhdpi, with native graphics so drawn
 * pixels can be read back. The first test presses back twice in a row and checks that only the
 * second press finishes the activity. The second test caches a member, starts the polling service
 * from the intent its alarm holds, and waits on the main looper for the unread count. Then it
 * reads the badge spot of the third tab before and after the poll by drawing the tab into a
 * bitmap.
 */
package com.client.android.yjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.polling.PollingService;
import com.client.android.yjl.util.AppSettings;
import com.client.android.yjl.widget.TabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

	@Test
	public void backTwiceWithinTwoSecondsFinishes() {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// No looper time passes between the two presses, so this one falls inside the exit window
		// and finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void pollWithUnreadMessagesShowsTheBadge() throws Exception {
		Backend.start();
		UserCache member = new UserCache();
		member.setUserId("M1001");
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// The member is stored only after setup and before the poll, so the poll runs with a
		// signed-in member.
		UserCache.saveToCache(main, member);
		TabView tab = (TabView) main.findViewById(R.id.main_tab_3);
		int badge = main.getResources().getColor(R.color.widget_badge);
		// Before any poll the pixel is not the badge colour, so the later equality shows the badge
		// appeared.
		assertNotEquals(badge, badgePixel(main, tab));

		// the service the polling alarm starts
		AlarmManager alarms = (AlarmManager) main.getSystemService(AlarmManager.class);
		// The next scheduled alarm's PendingIntent keeps the intent it will fire, so the service
		// is built and started exactly as the alarm would start it.
		Intent poll = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
		Service service = Robolectric.buildService(PollingService.class, poll).create().get();
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(poll, 0, 1));
		// The reply is delivered on the main looper, which await keeps running; a stored unread
		// count of 1 marks the poll as done.
		Backend.await(() -> AppSettings.getInstance().getInt(PollingService.UN_MSG, 0) == 1);
		assertEquals(badge, badgePixel(main, tab));
	}

	/** The colour where TabView draws its badge, after laying the screen out. */
	private static int badgePixel(MainActivity_ main, TabView tab) {
		// Laying out the decor view at 720x1280 px, which is 360x640 dp at the xhdpi density of 2,
		// gives the tab real bounds before it is drawn.
		View decor = main.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888);
		tab.draw(new Canvas(bitmap));
		// The radius is 4 dp in pixels, 4 * 2 = 8 at xhdpi, so the sample is 16 px down and at 70%
		// of the tab width, for example x = 126 for a 180-px tab.
		float radius = 4 * main.getResources().getDisplayMetrics().density;
		return bitmap.getPixel((int) (tab.getWidth() * 0.7f), (int) (radius * 2));
	}
}
