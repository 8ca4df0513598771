/*
 * Closes the map's info window when the button shown inside it is tapped, reaching the map through
 * the MarkerClickListener that created this listener.
 */
package com.client.android.yjl.activities;

import android.view.View;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements android.view.View.OnClickListener {

	final MarkerClickListener markerListener;
	private final InfoWindow infoWindow;

	InfoWindowClickListener(MarkerClickListener markerListener,
			InfoWindow mInfoWindow) {
		this.markerListener = markerListener;
		infoWindow = mInfoWindow;
	}

	@Override
	public void onClick(View v) {
		// The stored window is only checked for null. hideInfoWindow takes no argument and closes
		// the map's current window.
		if (infoWindow != null) {
			markerListener.mapActivity.baiduMap.hideInfoWindow();
		}
	}
}
