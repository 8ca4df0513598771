package com.client.android.yjl.activities;

import android.view.View;

import com.client.android.yjl.base.database.ProvinceStore;
import com.client.android.yjl.event.ActivityEvent;

import de.greenrobot.event.EventBus;

/**
 * Switches to the located city: saves it and lets the fragment reload its list for it.
 */
class CitySwitchClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;
	final AddressItem addressItem;

	CitySwitchClickListener(ActivitiesFragment fragment, AddressItem addressItem) {
		this.fragment = fragment;
		this.addressItem = addressItem;
	}

	@Override
	public void onClick(View v) {
		// The city is saved before the event is posted, so it is already stored when the event
		// reaches its subscribers.
		ProvinceStore.save(fragment.getActivity(), addressItem);
		EventBus.getDefault().post(new ActivityEvent(addressItem));
	}
}
