/*
 * Checks that UserCache saves, loads back and clears a user through the application context. It
 * also checks that the cached user id and isLoggedIn follow what was saved.
 */
package com.client.android.yjl.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.client.john.http.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserCacheTest {

	@Test
	public void savedUserLoadsBackAndClears() {
		Context context = RuntimeEnvironment.getApplication();
		UserCache user = new UserCache();
		user.setNickname("Ann");
		user.setFollowState(2);
		UserCache.saveToCache(context, user);
		UserCache loaded = UserCache.loadFromCache(context);
		assertEquals("Ann", loaded.getNickname());
		assertEquals(2, loaded.getFollowState());
		// After clearing, loadFromCache returns null, the cached id reads as an empty string
		// rather than null, and isLoggedIn is false.
		UserCache.clearCache(context);
		assertNull(UserCache.loadFromCache(context));
		assertEquals("", UserCache.getCachedUserId(context));
		assertFalse(UserCache.isLoggedIn());
	}

	@Test
	public void cachedUserIdIsTheLoggedInUsersId() {
		Context context = RuntimeEnvironment.getApplication();
		UserCache user = new UserCache();
		user.setUserId("u42");
		user.setAvatarUrl("http://img/a.png");
		// Saving a user that has an id makes getCachedUserId return that id and isLoggedIn return
		// true.
		UserCache.saveToCache(context, user);
		assertEquals("u42", UserCache.getCachedUserId(context));
		assertTrue(UserCache.isLoggedIn());
	}
}
