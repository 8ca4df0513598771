/*
 * Checks a located city against the server's city list and asks the fragment to offer a switch
 * when its code is found; a server error or a malformed reply leaves the screen unchanged.
 */
package com.client.android.yjl.activities;

import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.ModelParser;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Offers to switch to the located city, but only when the server serves that city.
 */
class CityCheckHandler extends JsonHttpResponseHandler {
	final ActivitiesFragment fragment;
	final AddressItem addressItem;

	CityCheckHandler(ActivitiesFragment fragment, AddressItem addressItem) {
		this.fragment = fragment;
		this.addressItem = addressItem;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			ApiResponse apiResponse = ApiResponse.fromJson(response);
			if (apiResponse.getErrorCode() == 0) {
				ArrayList<AddressItem> cities = new ArrayList<AddressItem>();
				ModelParser.fillCategories(new JSONObject(apiResponse.getData()).getJSONArray("list"), cities);
				for (AddressItem city : cities) {
					// addressItem's code must be non-null because equals is called on it; the
					// break keeps the dialog to one showing even if the list repeats a code.
					if (addressItem.getCode().equals(city.getCode())) {
						fragment.showSwitchDialog(addressItem);
						break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
