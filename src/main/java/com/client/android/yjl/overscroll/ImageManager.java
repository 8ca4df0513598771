/*
 * Gives callers one place to get the Universal Image Loader, and makes sure it is initialised with
 * the default configuration for the application context first.
 */
package com.client.android.yjl.overscroll;

import com.client.john.http.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Hands out the shared Universal Image Loader, initialised on first use.
 */
public class ImageManager {
	private static ImageManager instance;

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public synchronized ImageLoader getImageLoader() {
		ImageLoader loader = ImageLoader.getInstance();
		// The check runs under this object's lock, so two callers going through this method cannot
		// both initialise the loader.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(BaseApplication.getContext()));
		}
		return loader;
	}
}
