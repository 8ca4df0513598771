package com.client.android.yjl.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open inside the banner's WebView; the progress bar shows while a page loads.
 */
class BannerWebViewClient extends WebViewClient {
	final BannerActivity activity;

	BannerWebViewClient(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Every page that starts loading, including a followed link, shows the bar again after an
		// earlier hide.
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();
	}
}
