/*
 * Lets the user pick a city, either the one found by Baidu location or one from the server list.
 * initViews builds a header row for the located city, binds the adapter over cityList, starts the
 * LocationClient and requests the city list through ObtainAddressResponseHandler.
 * CityLocationListener writes the located city into the header's text and tag. A tap on the header
 * or a list row goes to selectAddress, which looks the city up, saves a match, closes the screen
 * and posts an ActivityEvent.
 */
package com.client.android.yjl.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.database.ProvinceStore;
import com.client.android.yjl.dialog.CityPickerDialog;
import com.client.android.yjl.event.ActivityEvent;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.XXListView;
import com.client.john.http.HttpLogger;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 获取城市信息
 */
@EActivity(R.layout.activity_obtain)
public class ObtainAddresActivity extends BaseBackgroundActivity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Shared with the adapter, which is built over this same list; onItemClick indexes into it.
	 */
	ArrayList<AddressItem> cityList = new ArrayList<>();
	ObtainAddressAdapter adapter;
	@ViewById(R.id.xlv)
	public XXListView listView;
	private ViewGroup headerView;
	private TextView cityText;
	public LocationClient locationClient;
	public BDLocationListener locationListener;
	private JsonHttpResponseHandler cityListHandler;

	/**
	 * The listener and handler exist from construction, but the LocationClient is only created in
	 * initViews.
	 */
	public ObtainAddresActivity() {
		locationClient = null;
		locationListener = new CityLocationListener();
		cityListHandler = new ObtainAddressResponseHandler(this);
	}

	@AfterViews
	public void initViews() {
		findViews();
		backButton.setOnClickListener(this);
		setTitle("城市选择");
		headerView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.item_obtain_head, null);
		cityText = (TextView) headerView.findViewById(R.id.addres);
		cityText.setOnClickListener(this);
		// Added as a non-selectable header, so list positions are shifted by one; see onItemClick.
		listView.addHeaderView(headerView, null, false);
		adapter = new ObtainAddressAdapter(cityList, this);
		listView.setAdapter(adapter);
		listView.setHeaderVisible(false);
		listView.setLoadMoreEnabled(false);
		listView.setOnItemClickListener(this);
		cityText.setText("正在获取位置");
		setCityVisibility(View.GONE);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(0x5b8d80);
		// Address info is requested because the listener shows location.getCity().
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		// Runs alongside the location request, and neither waits for the other.
		MemberApi.getCityList(this, cityListHandler);
	}

	@Override
	public void onClick(View v1) {
		super.onClick(v1);
		switch (v1.getId()) {
		case R.id.addres:
			// The header acts only after a location has replaced the placeholder text and set the
			// tag. Until then it shows a wait toast.
			if (!cityText.getText().toString().equals("正在获取位置")
					&& cityText.getTag() != null) {
				selectAddress((AddressItem) cityText.getTag());
				break;
			}
			ToastUtils.show(this, "正在获取中,请稍候...");
			break;
		default:
			break;
		}

	}

	/**
	 * Hides each header child, then shows only the city and city_line views.
	 */
	private void setCityVisibility(int visibility) {
		for (int i = 0; i < headerView.getChildCount(); i++)
			headerView.getChildAt(i).setVisibility(View.GONE);
		headerView.findViewById(R.id.city).setVisibility(View.VISIBLE);
		headerView.findViewById(R.id.city_line).setVisibility(View.VISIBLE);
	}

	private void selectAddress(AddressItem cityItem) {
		// The lookup result is used only when its title is non-empty. Otherwise the tapped item,
		// which may hold just a title, is posted as it is.
		AddressItem data = CityPickerDialog.searchCities(cityItem.getTitle(), this);
		if (!TextUtils.isEmpty(data.getTitle())) {
			ProvinceStore.save(this, data);
			cityItem = data;
		}
		// finish only schedules the close, so the event is still posted after it.
		finish();
		de.greenrobot.event.EventBus.getDefault().post(new ActivityEvent(cityItem));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// With one header, the first city row is at position 1 and maps to cityList index 0.
		selectAddress(cityList.get(position - listView.getHeaderViewsCount()));
	}

	public class CityLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				StringBuffer sb = new StringBuffer(256);
				sb.append("time : ");
				sb.append(location.getTime());
				sb.append("\nerror code : ");
				sb.append(location.getLocType());
				sb.append("\nlatitude : ");
				sb.append(location.getLatitude());
				sb.append("\nlontitude : ");
				sb.append(location.getLongitude());
				sb.append("\nradius : ");
				sb.append(location.getRadius());
				sb.append("\n城市 : ");
				sb.append(location.getCity());
				sb.append("\n省份 : ");
				sb.append(location.getProvince());
				sb.append("\n反地理编码 : ");
				sb.append(location.getAddrStr());
				sb.append("\n城市ID: ");
				sb.append(location.getCityCode());
				HttpLogger.log("infox", sb.toString());
				// A fix without a city is logged but leaves the header unchanged, so the header
				// keeps its placeholder text.
				if (location.getCity() != null && location.getCity().length() > 0) {
					cityText.setText(location.getCity());
					AddressItem city = new AddressItem();
					city.setTitle(location.getCity());
					cityText.setTag(city);
					setCityVisibility(View.VISIBLE);
				}
			}
		}

		public void onReceivePoi(BDLocation bdlocation) {
		}
	}

}
