package com.client.android.yjl.overscroll;

import android.graphics.drawable.Drawable;

import com.client.android.yjl.util.ToastUtils;

class ImageLoadThread extends Thread {
	private final String source;
	final AsyncImageGetter owner;
	
	
	ImageLoadThread(AsyncImageGetter owner, String source){
		this.owner = owner;
		this.source = source;
	}
	
	@Override
	public void run() {
		try (java.io.InputStream in = ToastUtils.openImageStream(source)) {
			ToastUtils.imageDrawable = Drawable.createFromStream(in, "src");
			// Only images larger than 100 in both dimensions are squeezed to 100x100. If decoding
			// gives null, the field becomes null and the exception is swallowed.
			if (ToastUtils.imageDrawable.getIntrinsicWidth() > 100
					&& ToastUtils.imageDrawable.getIntrinsicHeight() > 100) {
				ToastUtils.imageDrawable.setBounds(0, 0, 100, 100);
			} else {
				ToastUtils.imageDrawable.setBounds(0, 0,
						ToastUtils.imageDrawable.getIntrinsicWidth(),
						ToastUtils.imageDrawable.getIntrinsicHeight());
			}
		} catch (Exception e) {
		} catch (Error e) {
		}
	}
}
