/*
 * WebView whose two constructors each turn on JavaScript in its settings and change nothing else.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.util.AttributeSet;

public class BannerWebView extends android.webkit.WebView {
    public BannerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings();
    }

    public BannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    private void initWebSettings(){
        getSettings().setJavaScriptEnabled(true);
    }
}
