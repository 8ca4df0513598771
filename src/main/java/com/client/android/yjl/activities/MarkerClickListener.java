/*
 * Shows an info window when the activity's own marker is tapped, using a button inflated from
 * map_bt_marker as its content. The button shows the map data's subject and merchant code on two
 * lines, and tapping it hides the window through InfoWindowClickListener.
 */
package com.client.android.yjl.activities;

import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.client.android.yjl.R;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final MapAvtivity mapActivity;

	MarkerClickListener(MapAvtivity mapAvtivity) {
		mapActivity = mapAvtivity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Button button = (Button) View.inflate(mapActivity,R.layout.map_bt_marker, null);
		// Compared by reference, so only the marker object the activity stored gets a window.
		if (marker == mapActivity.marker) {
			// String.valueOf turns a null subject into the text null instead of throwing.
			button.setText((new StringBuilder(
					String.valueOf(mapActivity.mapData.getSubject())))
					.append("\n")
					.append(mapActivity.mapData.getMerchantCode())
					.toString());
			LatLng ll = marker.getPosition();
			InfoWindow mInfoWindow = new InfoWindow(button, ll, -47);
			mapActivity.baiduMap.showInfoWindow(mInfoWindow);
			button.setOnClickListener(new InfoWindowClickListener(
					this, mInfoWindow));
		}
		return false;
	}
}
