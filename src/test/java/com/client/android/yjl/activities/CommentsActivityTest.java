/*
 * Robolectric test of the comments screen for item A100 with member M1001 signed in. It posts a
 * comment, then posts a reply by tapping reply on the top comment and sending again. After a
 * refresh it checks that the server sends both back in the same order and with the same author.
 * Each step waits on the main looper for the groups list to change, because the replies arrive
 * there.
 */
package com.client.android.yjl.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.client.android.yjl.Backend;
import com.client.android.yjl.R;
import com.client.android.yjl.myhome.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

	@Test
	public void postsACommentAndAReplyThatShowAtTheTopAndComeBackFromTheServer() throws Exception {
		Backend.start();
		UserCache me = new UserCache();
		me.setUserId("M1001");
		UserCache.saveToCache(RuntimeEnvironment.getApplication(), me);
		UserCache.getCachedUserId(RuntimeEnvironment.getApplication());
		ActivityDetail bean = new ActivityDetail();
		bean.setItemCode("A100");
		CommentsActivity activity = Robolectric.buildActivity(CommentsActivity_.class,
				new Intent().putExtra("yjl.Bean", bean)).setup().get();
		// One group is the seeded comment; waiting for it keeps the later size checks from
		// counting a load still in flight.
		Backend.await(() -> activity.groups.size() == 1);

		activity.commentInput.setText("周末还去");
		activity.sendButton.performClick();
		Backend.await(() -> activity.groups.size() == 2);
		// A new comment goes to index 0, ahead of older ones.
		assertEquals("周末还去", activity.groups.get(0).getContent());

		View group = activity.listView.getExpandableListAdapter().getGroupView(0, true, null, activity.listView);
		// The reply button on group 0 makes the next send a reply to that comment, not a new
		// comment.
		group.findViewById(R.id.reply).performClick();
		activity.commentInput.setText("带上我");
		activity.sendButton.performClick();
		Backend.await(() -> activity.groups.get(0).getReplies() != null);
		CommentReply reply = activity.groups.get(0).getReplies().get(0);
		// The nickname and owner code come from the signed-in member M1001, not from the reply
		// text.
		assertEquals("小明", reply.getNickname());
		assertEquals("M1001", reply.getOwnerCode());

		Comment shown = activity.groups.get(0);
		activity.onRefresh();
		// The check is by identity: a different object at index 0 means the refresh replaced the
		// list with newly parsed data.
		Backend.await(() -> activity.groups.get(0) != shown);
		assertEquals(2, activity.groups.size());
		assertEquals("周末还去", activity.groups.get(0).getContent());
		reply = activity.groups.get(0).getReplies().get(0);
		assertEquals("带上我", reply.getContent());
		assertEquals("小明", reply.getNickname());
		assertEquals("M1001", reply.getOwnerCode());
	}
}
