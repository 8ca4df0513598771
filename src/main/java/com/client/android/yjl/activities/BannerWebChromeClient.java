package com.client.android.yjl.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress on the bar and hides the bar once the page is complete.
 */
class BannerWebChromeClient extends WebChromeClient {
	final BannerActivity activity;

	BannerWebChromeClient(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// At 100 the bar is hidden here as well as in onPageFinished, whichever of the two comes
		// first.
		if (newProgress == 100) {
			activity.hideProgress();
		}
	}
}
