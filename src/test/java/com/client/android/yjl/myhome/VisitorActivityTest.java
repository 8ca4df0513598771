/*
 * Opens the visitor screen for member M1002, waits for the backend's profile to fill in the name,
 * then checks the praise, fans and follow labels.
 */
package com.client.android.yjl.myhome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {

	@Test
	public void showsTheMembersNameAndCounts() throws Exception {
		Backend.start();
		UserCache member = new UserCache();
		member.setUserId("M1002");
		// The intent carries user_id and a UserCache holding only the same id, so the name must
		// come from the backend reply rather than from the extra.
		VisitorActivity activity = Robolectric.buildActivity(VisitorActivity_.class,
				new Intent().putExtra("user_id", "M1002").putExtra("user_info", member)).setup().get();
		TextView name = (TextView) activity.findViewById(R.id.userName);
		Backend.await(() -> "小红".equals(name.getText().toString()));
		assertEquals("赞(1)", ((TextView) activity.findViewById(R.id.praise)).getText().toString());
		// The fans label reads plain 粉丝 with no count in parentheses, unlike 赞(1) and 关注(1).
		assertEquals("粉丝", ((TextView) activity.findViewById(R.id.fans)).getText().toString());
		assertEquals("关注(1)", ((TextView) activity.findViewById(R.id.follow)).getText().toString());
	}
}
