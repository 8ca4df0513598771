/*
 * Hosts a FansFragment built from the "code" and "type" intent extras. A "tag" argument names this
 * activity. The title is chosen from the type.
 */
package com.client.android.yjl.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;

public class FansActivity extends BaseBackgroundActivity {

	private String userCode;
	private int type;
	/**
	 * Matches type 1, which gets the title "点赞"; types 2 and 3 are compared as literals.
	 */
	public final static int TYPE_ONE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans);
		initFragment();
	}

	private void initFragment() {
		userCode = getIntent().getStringExtra("code");
		// Without a "type" extra the value is 0, so no title branch matches and the title stays
		// empty.
		type = getIntent().getIntExtra("type", 0);
		FansFragment fragment = new FansFragment();
		Bundle args = new Bundle();
		args.putString("code", userCode);
		args.putInt("type", type);
		// Tells the fragment which activity hosts it.
		args.putString("tag", FansActivity.class.getName());
		fragment.setArguments(args);
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.frame, fragment, "fragment");
		fragmentTransaction.commit();
		
		// Runs after the transaction is committed; the title starts empty and is replaced only for
		// types 1, 2 and 3.
		findViews();
		backButton.setOnClickListener(this);
		setTitle("");
		if (type == TYPE_ONE) {
			setTitle("点赞");
		} else if (type == 2) {
			setTitle("粉丝");
		} else if (type == 3) {
			setTitle("关注");
		}
	}
}
