/*
 * Shows a web page in an in-app web view, with a progress bar and a back key that steps through
 * page history. setupBanner runs once the views are bound. It reads the URL from the "yjl.Bean"
 * string extra, attaches the chrome client, page client and download listener, and loads the page.
 * Downloads are not handled in the web view but passed on as an ACTION_VIEW intent.
 */
package com.client.android.yjl.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.ProgressBar;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.BannerWebView;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_banner)
public class BannerActivity extends BaseBackgroundActivity {
	@ViewById
	BannerWebView webView;
	@ViewById
	ProgressBar progressBar;
	private String url;

	@org.androidannotations.annotations.AfterViews
	public void setupBanner() {
		findViews();
		backButton.setOnClickListener(this);
		url = getIntent().getStringExtra("yjl.Bean");
		if (TextUtils.isEmpty(url)) {
			ToastUtils.show(this, "参数传递错误");
			finish();
			return;
		}
		setTitle("");
		BannerWebChromeClient webChromeClient = new BannerWebChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		BannerWebViewClient client = new BannerWebViewClient(this);
		webView.setWebViewClient(client);
		webView.setDownloadListener(new DownloadStarter());
		webView.loadUrl(url);
	}
	
	final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Resets the bar to 0 so each newly shown bar starts empty.
	 */
	final void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the web view's history; only when there is no earlier page does the
		// default back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Opens the download URL with whatever app handles ACTION_VIEW for it; the user agent,
	 * disposition, MIME type and length are ignored.
	 */
	private class DownloadStarter implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(i);
		}
	}
}
