/*
 * Turns the bundled province and city JSON table into a two-step picker and into lookups by code
 * and by name. The constructor parses the table once and keeps it. show() clears the chosen
 * province and lists province names. One onClick handles both lists and tells them apart by
 * whether province is set: a first tap lists that province's cities, and a second tap reports
 * names and codes to the listener. getRegionName searches the kept table, while the static
 * searchCities parses the table again on each call.
 */
package com.client.android.yjl.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.client.android.yjl.R;
import com.client.android.yjl.activities.AddressItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Picks a province, then one of its cities, from the table in res/raw/cities.json (codes as the
 * server uses them: province = pid, city = cid).
 */
public class CityPickerDialog implements DialogInterface.OnClickListener {

	private final Context context;
	private final JSONArray provinces;
	/**
	 * Null while the province list is showing. The first tap sets it and show() clears it, which
	 * is how onClick knows which list a tap came from.
	 */
	private JSONObject province;
	private OnCitySelectedListener listener;

	public CityPickerDialog(Context context) {
		this.context = context;
		this.provinces = loadTable(context);
	}

	public void setListener(OnCitySelectedListener listener) {
		this.listener = listener;
	}

	public void show() {
		province = null;
		showList(provinces);
	}

	private void showList(JSONArray rows) {
		String[] names = new String[rows.length()];
		for (int i = 0; i < names.length; i++) {
			names[i] = rows.optJSONObject(i).optString("name");
		}
		// Each call builds and shows a new dialog with this object as the item listener, so
		// province and city taps both arrive in onClick.
		new AlertDialog.Builder(context).setItems(names, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (province == null) {
			province = provinces.optJSONObject(which);
			showList(province.optJSONArray("cities"));
		} else if (listener != null) {
			JSONObject city = province.optJSONArray("cities").optJSONObject(which);
			// This picker always passes 0 as the type. The province code goes out as the table's
			// string, not as an int.
			listener.onCitySelected(0, province.optString("name"), city.optString("name"),
					province.optString("code"), city.optString("code"));
		}
	}

	/**
	 * "province city", or "" when the codes are not in the table.
	 */
	public String getRegionName(int provinceCode, String cityCode) {
		for (int i = 0; i < provinces.length(); i++) {
			JSONObject p = provinces.optJSONObject(i);
			JSONArray cities = p.optJSONArray("cities");
			for (int j = 0; j < cities.length(); j++) {
				JSONObject c = cities.optJSONObject(j);
				// provinceCode is compared as its decimal string, so 33 matches a table code "33"
				// but not "033".
				if (p.optString("code").equals(String.valueOf(provinceCode)) && c.optString("code").equals(cityCode)) {
					return p.optString("name") + " " + c.optString("name");
				}
			}
		}
		// Reached when no province and city pair matches, including when the city code belongs to
		// a different province.
		return "";
	}

	/**
	 * Finds the city whose name (without 市) occurs in cityName, e.g. "杭州市", "杭州" or "浙江 杭州".
	 * An unknown city gives an empty item, never null.
	 */
	public static AddressItem searchCities(String cityName, Context context) {
		AddressItem item = new AddressItem();
		JSONArray table = loadTable(context);
		// A null cityName skips the loop entirely, so the item comes back empty.
		for (int i = 0; cityName != null && i < table.length(); i++) {
			JSONObject p = table.optJSONObject(i);
			JSONArray cities = p.optJSONArray("cities");
			for (int j = 0; j < cities.length(); j++) {
				JSONObject c = cities.optJSONObject(j);
				// The first city in table order whose stripped name occurs in cityName wins, so
				// table order decides between names that overlap.
				if (cityName.contains(c.optString("name").replace("市", ""))) {
					item.setCode(c.optString("code"));
					// The item's city field gets the province code; the city's own code went into
					// code above.
					item.setCity(p.optString("code"));
					item.setTitle(c.optString("name"));
					return item;
				}
			}
		}
		return item;
	}

	private static JSONArray loadTable(Context context) {
		InputStream in = context.getResources().openRawResource(R.raw.cities);
		// The \A delimiter makes next() return the whole stream as one token. Malformed JSON
		// surfaces as an IllegalStateException.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		try {
			return new JSONArray(scanner.next());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} finally {
			scanner.close();
		}
	}

	public interface OnCitySelectedListener {
		void onCitySelected(int type, String pCname, String cname, String pCcode, String ccode);
	}
}
