/*
 * PauseOnScrollListener tied to an XXListView. Whether image loading pauses during scrolling or
 * flinging follows the two flags passed to the library class; the list reference is only stored.
 */
package com.client.android.yjl.widget;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * 滚动时暂停图片加载，XXListView在forwardScrollEvents打开时转发给它
 */
class XXListViewScrollListener extends PauseOnScrollListener {
	final XXListView listView;

	XXListViewScrollListener(XXListView listView, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.listView = listView;
	}
}
