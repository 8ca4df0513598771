/*
 * Shows the activity list for one city: a banner and a city header sit above an XXListView.
 * initView loads the saved city, or saves a default one, gives it to ActivityDelegate and starts
 * Baidu location. A city fix that arrives while cityChosen is still false is compared with the
 * saved city; if the codes differ, checkCity sends a city-list request, and showSwitchDialog
 * offers the switch. cityChosen is set by the first usable fix, by a 30-second timer or by a
 * picked city, and from then on fixes are ignored. The banner and header delegates pause, resume
 * and are destroyed along with the fragment.
 */
package com.client.android.yjl.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.base.database.ProvinceStore;
import com.client.android.yjl.dialog.CityPickerDialog;
import com.client.android.yjl.event.ActivityEvent;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.ui.ActivityDelegate;
import com.client.android.yjl.ui.BannerDelegate;
import com.client.android.yjl.widget.AlertDialogBuilder;
import com.client.android.yjl.widget.XXListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ActivitiesFragment extends BaseWorkerFragment implements
		View.OnClickListener {

	@ViewById
	public TextView cityText;
	@ViewById
	public ImageView locationIcon;

	public LocationClient locationClient = null;

	public BDLocationListener locationListener = new CityLocationListener();

	@ViewById
	XXListView listView;

	private ActivityDelegate cityHeaderDelegate;

	private BannerDelegate bannerDelegate;

	/**
	 * Once true, location fixes no longer lead to a city check.
	 */
	private boolean cityChosen;

	@Override
	protected void onWorkerMessage(Message msg) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setWorkerEnabled(false);
		super.onActivityCreated(savedInstanceState);
		// Message 10000 is the one onUiMessage turns into cityChosen = true, so after 30 seconds
		// later location fixes are ignored.
		uiHandler.sendEmptyMessageDelayed(10000, 30000);
	}

	@AfterViews
	public void initView() {
		bannerDelegate = new BannerDelegate((BaseBackgroundActivity) getActivity());

		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_head_fragment_activies, null);

		getView().findViewById(R.id.addres_view).setOnClickListener(this);
		locationIcon.setOnClickListener(this);
		bannerDelegate.setView(headerView);
		cityHeaderDelegate = new ActivityDelegate((BaseBackgroundActivity) getActivity());
		// The header is added as not selectable, so tapping it does not select a list row.
		listView.addHeaderView(headerView, null, false);
		AddressItem addressItem = ProvinceStore.load(getActivity());

		// When no city is saved, a default item is built and saved, so later loads return it.
		if (addressItem == null) {// 默认显示成杭州
			addressItem = new AddressItem();
			addressItem.setCode("87");
			addressItem.setTitle("杭州市");
			addressItem.setCity("11");
			ProvinceStore.save(getActivity(), addressItem);
		}

		showCity(addressItem);
		cityHeaderDelegate.setMember(addressItem);
		cityHeaderDelegate.setView(listView);
		locationClient = new LocationClient(getActivity());
		// register location listener
		locationClient.registerLocationListener(locationListener);
		// set option
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		// The long scan span keeps repeated fixes far apart; the listener also stops acting once
		// cityChosen is set.
		option.setScanSpan(6000000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Only acts on a fix with a non-empty city while cityChosen is false. It then queues message
	 * 10000, so it prompts at most once. A city check happens only when the matched code is
	 * non-empty and a saved city with a different non-empty code exists.
	 */
	public class CityLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (!TextUtils.isEmpty(location.getCity()) && !cityChosen) {
				uiHandler.sendEmptyMessage(10000);
				AddressItem city = CityPickerDialog.searchCities(
						location.getCity(), getActivity());
				if (!TextUtils.isEmpty(city.getCode())) {
					AddressItem currentCity = ProvinceStore
							.load(getActivity());
					if (currentCity != null
							&& !TextUtils.isEmpty(currentCity.getCode())
							&& !city.getCode().equals(currentCity.getCode())) {
						checkCity(city);
					}
				}
			}
		}
	}

	@Override
	protected void onUiMessage(Message msg) {
		super.onUiMessage(msg);
		switch (msg.what) {
		case 10000:
			cityChosen = true;
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_activies, null);
	}

	@Override
	public void onFirstShow() {
		super.onFirstShow();
		pauseBanner();
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseBanner();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeBanner();
		if (cityHeaderDelegate != null) {
			cityHeaderDelegate.notifyAdapterChanged();
		}
	}

	@Override
	public void onHide() {
		super.onHide();
		resumeBanner();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		if (bannerDelegate != null) {
			bannerDelegate.destroy();
		}
		if (cityHeaderDelegate != null) {
			cityHeaderDelegate.destroy();
		}
	}

	private void resumeBanner() {
		if (bannerDelegate != null) {
			bannerDelegate.resume();
		}
		if (cityHeaderDelegate != null) {
			cityHeaderDelegate.resume();
		}
	}

	private void pauseBanner() {
		if (bannerDelegate != null) {
			bannerDelegate.pause();
		}
		if (cityHeaderDelegate != null) {
			cityHeaderDelegate.pause();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the address view and message_im open ObtainAddresActivity_.
		case R.id.addres_view:
			Intent intent = new Intent(getActivity(),
					ObtainAddresActivity_.class);
			startActivity(intent);
			break;

		case R.id.message_im:
			Intent intentim = new Intent(getActivity(),
					ObtainAddresActivity_.class);
			startActivity(intentim);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A picked city marks the choice as made, updates the header, refreshes its list and the city
	 * label, and then stops location updates.
	 */
	public void onEventMainThread(ActivityEvent activityEvent) {

		if (activityEvent.activity != null) {
			cityChosen = true;
			cityHeaderDelegate.setMember(activityEvent.activity);
			cityHeaderDelegate.listView.startRefresh();
			showCity(activityEvent.activity);
		}
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	public void onEventMainThread(HomeEvent homeEvent) {
		if (homeEvent.position == 1
				|| homeEvent.position == 2) {
			if (cityHeaderDelegate != null) {
				cityHeaderDelegate.resetItems();
			}
		}
	}

	private void showCity(AddressItem addressItem) {
		cityText.setText(addressItem.getTitle());
	}

	/**
	 * The located city goes to CityCheckHandler together with the server's city-list request.
	 */
	private void checkCity(AddressItem addressItem) {
		CityCheckHandler cityListHandler = new CityCheckHandler(
				this, addressItem);
		MemberApi.getCityList(getActivity(), cityListHandler);
	}

	void showSwitchDialog(final AddressItem addressItem) {
		{
			// Confirming switches to the located city through CitySwitchClickListener;
			// cancelling does nothing and leaves the saved city as it is.
			new AlertDialogBuilder(activity).builder().setTitle("提示")
					.setMessage("当前城市： " + addressItem.getTitle() + " 是否切换？")
					.setPositiveButton("切换", new CitySwitchClickListener(ActivitiesFragment.this, addressItem))
					.setNegativeButton("取消", new NoOpClickListener(this)).show();
		}
	}
}
