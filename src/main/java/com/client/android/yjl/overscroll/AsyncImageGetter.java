package com.client.android.yjl.overscroll;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.client.android.yjl.util.ToastUtils;

class AsyncImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
        // Returns the drawable that is shared right now, which may come from an earlier load or be
        // null. This load shows only on later calls.
        new ImageLoadThread(this, source).start();
		return ToastUtils.imageDrawable;
	}

}
