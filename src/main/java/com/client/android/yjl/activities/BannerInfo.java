package com.client.android.yjl.activities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One banner: type 0 opens webUrl as a page, any other type treats it as an activity's item code.
 */
public class BannerInfo {
	private int type;
	private String webUrl;
	private String picUrl;

	/**
	 * Keys: type (int), url, img_url; an absent key keeps the default.
	 */
	public static BannerInfo fromJson(JSONObject src) throws JSONException {
		BannerInfo data = new BannerInfo();
		// isNull is true both for an absent key and for JSON null. Either case keeps type 0, which
		// opens webUrl as a page.
		if (!src.isNull("type"))
			data.type = src.getInt("type");
		if (!src.isNull("url"))
			data.webUrl = src.getString("url");
		if (!src.isNull("img_url"))
			data.picUrl = src.getString("img_url");
		return data;
	}

	public int getType() {
		return type;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
