/*
 * Swallows clicks without acting on them; the fragment it receives is stored but not read.
 */
package com.client.android.yjl.activities;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	NoOpClickListener(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
