/*
 * Robolectric test that starts the app the way the launcher does and then visits every main tab.
 * It starts the backend and resolves the launcher activity from the package manager's launch
 * intent. It then advances the main looper past the splash delay and follows the splash screen's
 * next intent into MainActivity_. Each tab is clicked in turn. Each time, the test checks that the
 * tab's fragment is visible and writes the whole window to a PNG under target/screens with
 * writePng.
 */
package com.client.android.yjl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.client.android.yjl.activities.ActivitiesFragment_;
import com.client.android.yjl.message.MessageFragment_;
import com.client.android.yjl.myhome.MyHomeFragment_;
import com.client.android.yjl.photos.PhotosFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher icon does: the backend stand-in, the manifest's launcher
 * activity, then each tab of the main screen, drawn to target/screens/tab1..4.png.
 * Run: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

	@Test
	public void splashLeadsToMainAndEachTabShowsItsFragment() throws Exception {
		Backend.start();
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity is resolved at run time from the manifest, so the test follows
		// whatever class the manifest names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// idleFor moves the looper clock forward by 3 s, which runs the splash screen's delayed
		// posts without a real wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		// The splash screen's next started intent is reused as is, so MainActivity_ gets whatever
		// extras the splash screen passed.
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().get();

		// The tabs and fragments arrays are parallel: index i pairs a tab id with the fragment
		// class it should show.
		int[] tabs = { R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4 };
		Class<?>[] fragments = { ActivitiesFragment_.class, PhotosFragment_.class, MessageFragment_.class,
				MyHomeFragment_.class };
		// The directory must exist first, or the FileOutputStream in writePng throws
		// FileNotFoundException.
		new File("target/screens").mkdirs();
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			// The end time is fixed outside the lambda, so await keeps the looper running for
			// about 1.5 s of real time while tab content loads.
			final long until = System.currentTimeMillis() + 1500;
			Backend.await(() -> System.currentTimeMillis() > until);
			// Fragments are looked up by a tag equal to their fully qualified class name.
			Fragment shown = main.getSupportFragmentManager().findFragmentByTag(fragments[i].getName());
			assertTrue(fragments[i].getSimpleName(), shown.isVisible());
			// Tabs 3 and 4 (i = 2 and 3) are expected to show their sign-in layout, because this
			// test caches no member.
			if (i >= 2) {
				assertTrue(shown.getView().findViewById(R.id.login_layout).isShown());
			}
			writePng(main, "target/screens/tab" + (i + 1) + ".png");
		}
	}

	static void writePng(Activity activity, String path) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// 720x1280 px equals the configured 360x640 dp at xhdpi density 2, so the PNG matches the
		// emulated screen.
		int w = 720, h = 1280;
		decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
