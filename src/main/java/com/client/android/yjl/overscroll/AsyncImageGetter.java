package com.client.android.yjl.overscroll;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.client.android.yjl.util.ToastUtils;

class AsyncImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
        // Html takes the drawable returned here, so the load runs on the calling thread before it
        // returns (one image after another); render off the main thread for remote images. A failed
        // load gives null, not an earlier image.
        ToastUtils.imageDrawable = null;
        new ImageLoadThread(this, source).run();
		return ToastUtils.imageDrawable;
	}

}
