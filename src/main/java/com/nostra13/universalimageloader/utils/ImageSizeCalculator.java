/*
 * Computes decode sizes for images shown in views: a target size from the view or a fallback, an
 * integer inSampleSize for subsampling a bitmap, and a float factor for resizing to the target. A
 * static initializer reads the GL maximum texture size once and raises it to at least 2048. The
 * sample size from computeInSampleSize is then enlarged until the decoded image fits within that
 * limit.
 */
package com.nostra13.universalimageloader.utils;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeCalculator {

	private static ImageSize maxTextureSize;
	private static final int DEFAULT_MAX_DIMENSION = 2048;

	static {
		// If the query gives a smaller value, such as the array's initial 0, the max with 2048
		// sets a floor: 0 becomes 2048 and 4096 stays 4096.
		int[] maxTextureSizeIntArray = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeIntArray, 0);
		int max = Math.max(maxTextureSizeIntArray[0], DEFAULT_MAX_DIMENSION);
		maxTextureSize = new ImageSize(max, max);
	}

	private ImageSizeCalculator() {
	}

	/**
	 * Uses the view's width and height, falling back to maxSize for any side that is 0 or
	 * negative. For example, a 0x300 view with an 800x600 max gives 800x300.
	 */
	public static ImageSize computeTargetSize(ImageAware imageAware, ImageSize maxSize) {
		int width = imageAware.getWidth();
		if (width <= 0) width = maxSize.getWidth();

		int height = imageAware.getHeight();
		if (height <= 0) height = maxSize.getHeight();

		return new ImageSize(width, height);
	}

	/**
	 * A larger result decodes a smaller bitmap; for example, 4 keeps about one pixel in four along
	 * each side.
	 */
	public static int computeInSampleSize(ImageSize imageSize, ImageSize targetSize,
	                                      ViewScaleType viewScaleType, boolean powerOf2Scale) {
		final int srcWidth = imageSize.getWidth();
		final int srcHeight = imageSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		int scale = 1;
		switch (viewScaleType) {
			// FIT_INSIDE keeps the whole image within the target, so the larger ratio decides. For
			// 4000x3000 into 500x500, the halves are 2000x1500 and doubling continues while either
			// side exceeds 500, giving 8. The non-power path gives max(8, 6) = 8.
			case FIT_INSIDE:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) { // ||
						scale *= 2;
					}
				} else {
					scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
				}
				break;
			// CROP lets the image cover the target, so doubling stops once either half-side
			// reaches it. The same 4000x3000 into 500x500 stops at 4, where the halves are
			// 500x375. The non-power path gives min(8, 6) = 6.
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) { // &&
						scale *= 2;
					}
				} else {
					scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); // min
				}
				break;
		}

		// Integer division gives 0 when the source is smaller than the target, and 1 means no
		// subsampling.
		if (scale < 1) scale = 1;
		scale = fitSampleSize(srcWidth, srcHeight, scale, powerOf2Scale);
		return scale;
	}

	/**
	 * Grows the scale, by doubling or by 1, until the subsampled size fits the texture limit. For
	 * width 5000 with a 2048 limit, doubling goes 1, 2, 4 (1250 wide) and stepping goes 1, 2, 3
	 * (1666 wide).
	 */
	private static int fitSampleSize(int srcWidth, int srcHeight, int scale, boolean powerOf2Scale) {
		int maxWidth = maxTextureSize.getWidth();
		int maxHeight = maxTextureSize.getHeight();

		while ((srcWidth / scale) > maxWidth || (srcHeight / scale) > maxHeight) {
			if (powerOf2Scale) {
				scale *= 2;
			} else {
				scale += 1;
			}
		}
		return scale;
	}

	/**
	 * Smallest whole factor that brings both sides within the texture limit, rounding up. For
	 * 5000x1000 with a 2048 limit, the factors are ceil(2.44) = 3 and 1, so the result is 3.
	 */
	public static int computeTextureSampleSize(ImageSize imageSize) {
		final int srcWidth = imageSize.getWidth();
		final int srcHeight = imageSize.getHeight();
		final int targetWidth = maxTextureSize.getWidth();
		final int targetHeight = maxTextureSize.getHeight();

		final int widthScale = (int) Math.ceil(srcWidth / (float) targetWidth);
		final int heightScale = (int) Math.ceil(srcHeight / (float) targetHeight);

		return Math.max(widthScale, heightScale); // max
	}

	/**
	 * Returns the factor that maps the image onto the target. FIT_INSIDE matches the side with the
	 * larger ratio and CROP the side with the smaller ratio, and the other side follows the aspect
	 * ratio.
	 */
	public static float computeScale(ImageSize imageSize, ImageSize targetSize,
	                                 ViewScaleType viewScaleType, boolean powerOf2Scale) {
		final int oldSRCWidth = imageSize.getWidth();
		final int oldSRCHeight = imageSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		final float widthScale = oldSRCWidth / (float) targetWidth;
		final float heightScale = oldSRCHeight / (float) targetHeight;

		int newSRCWidth;
		int newSRCHeight;
		// For 1000x500 into 200x200 with FIT_INSIDE, widthScale 5 is at least heightScale 2.5, so
		// the new size is 200x100.
		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale)
				|| (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
			newSRCWidth = targetWidth;
			newSRCHeight = (int) (oldSRCHeight / widthScale);
		} else {
			newSRCWidth = (int) (oldSRCWidth / heightScale);
			newSRCHeight = targetHeight;
		}

		float scale = 1;
		// Without powerOf2Scale only a reduction is applied: 1000x500 gives 0.2, but 100x50 into
		// 200x200 keeps 1. With powerOf2Scale any change in both sides counts, so 100x50 gives
		// 2.0.
		if ((!powerOf2Scale && newSRCWidth < oldSRCWidth && newSRCHeight < oldSRCHeight)
				|| (powerOf2Scale && newSRCWidth != oldSRCWidth && newSRCHeight != oldSRCHeight)) {
			scale = newSRCWidth / (float) oldSRCWidth;
		}

		return scale;
	}
}
