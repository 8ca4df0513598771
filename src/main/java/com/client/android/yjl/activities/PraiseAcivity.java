/*
 * Hosts a PraiseFragment_ in the activity_fans layout, passing on the user_id from the launching
 * intent together with a tag naming this class. initFragment adds the fragment to R.id.frame, then
 * looks up the base class views to wire the back button and set the title 点赞.
 */
package com.client.android.yjl.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.myhome.PraiseFragment;
import com.client.android.yjl.myhome.PraiseFragment_;

public class PraiseAcivity extends BaseBackgroundActivity {
	private PraiseFragment praiseFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans);
		initFragment();
	}

	private void initFragment() {
		String userId = this.getIntent().getStringExtra("user_id");
		Bundle bundle = new Bundle();
		bundle.putString("user_id", userId);
		bundle.putString("tag", PraiseAcivity.class.getName());
		praiseFragment = new PraiseFragment_();
		praiseFragment.setArguments(bundle);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.frame, praiseFragment, "fragment");
		// commit is asynchronous, so the fragment attaches after initFragment returns.
		transaction.commit();
		findViews();
		backButton.setOnClickListener(this);
		setTitle("点赞");
	}
}
