/*
 * Parses the first banner response for BannerDelegate. It appends each entry of the data's list to
 * the delegate's banners, then calls showBanners. A non-200 status, a nonzero error code or a JSON
 * error is reported with a toast, and a transport failure only reaches the base handler.
 */
package com.client.android.yjl.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.client.android.yjl.activities.BannerInfo;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerLoadHandler extends JsonHttpResponseHandler {
	final BannerDelegate delegate;
	
	BannerLoadHandler(BannerDelegate delegate){
		this.delegate = delegate;
	}
	
	  @Override
	  public void onSuccess(int statusCode, Header[] headers,
	      JSONObject content) {
	    super.onSuccess(statusCode, headers, content);
	    if (statusCode == 200) {
	      try {
	        ApiResponse response = ApiResponse.fromJson(content);
	        if (response.getErrorCode() == 0) {
	          String data = response.getData();
	          JSONObject jsonObject = new JSONObject(data);
	          // The list is read as text and parsed again, so it must be a JSON array.
	          String banner = jsonObject.getString("list");
	          JSONArray bannerArray = new JSONArray(banner);
	          for (int i = 0; i < bannerArray.length(); i++) {
	            // Appends to whatever banners already holds; this handler never clears it.
	            delegate.banners.add(BannerInfo.fromJson(bannerArray
	                .getJSONObject(i)));
	          }
	          delegate.showBanners();
	        } else {
	          ToastUtils.show(delegate.activity, response.getError());
	        }
	      } catch (JSONException e) {
	        e.printStackTrace();
	        ToastUtils.show(delegate.activity, "error: json error = " + statusCode);
	      }
	    } else {
	      ToastUtils.show(delegate.activity, "error: statusCode = " + statusCode);
	    }
	  }

	  @Override
	  public void onFailure(int statusCode, Header[] headers,
	      String responseString, Throwable throwable) {
	    super.onFailure(statusCode, headers, responseString, throwable);
	  }

}
