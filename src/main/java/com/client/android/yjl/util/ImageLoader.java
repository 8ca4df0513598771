package com.client.android.yjl.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.widget.ImageView;

import com.client.android.yjl.R;
import com.client.android.yjl.overscroll.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows network images through the shared loader of ImageManager. Kind 0 is an avatar, made round
 * by a corner radius larger than any avatar; kind 1 is a picture.
 */
public class ImageLoader {
	private static ImageLoader instance;
	/**
	 * Avatars show the default user icon while loading, for an empty URL and on failure. Both
	 * option sets cache in memory and on disk.
	 */
	private final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.user_icon_defa).showImageForEmptyUri(R.drawable.user_icon_defa)
			.showImageOnFail(R.drawable.user_icon_defa).cacheInMemory(true).cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(1000)).build();
	private final DisplayImageOptions pictureOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pic_loading_pig).showImageForEmptyUri(R.drawable.pic_loading_pig)
			.showImageOnFail(R.drawable.pic_loading_pig).cacheInMemory(true).cacheOnDisk(true).build();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Goes through ImageManager every time, so the global loader is initialised before its first
	 * use.
	 */
	private com.nostra13.universalimageloader.core.ImageLoader loader() {
		return ImageManager.getInstance().getImageLoader();
	}

	public void displayImage(ImageView view, String url, int kind) {
		// Any kind other than 0 gets the picture options.
		loader().displayImage(url, view, kind == 0 ? avatarOptions : pictureOptions);
	}

	public void pause() {
		loader().pause();
	}

	public void resume() {
		loader().resume();
	}

	/**
	 * Frees the memory cache only; the loader stays usable for the screens still open.
	 */
	public void release() {
		loader().clearMemoryCache();
	}

	/**
	 * Crops the bitmap to a circle of the given radius in pixels.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap, int radius) {
		// The output is always 2·radius square and the source is stretched to fill it. Example:
		// radius 50 gives a 100×100 image.
		Bitmap output = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(radius, radius, radius, paint);
		// SRC_IN keeps the bitmap only where the circle was drawn, so the circle must be drawn
		// first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, radius * 2, radius * 2), paint);
		return output;
	}
}
