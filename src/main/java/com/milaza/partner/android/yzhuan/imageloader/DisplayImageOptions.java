package com.milaza.partner.android.yzhuan.imageloader;

import android.graphics.Bitmap;

/**
 * How one image is shown: the placeholders (drawable resource ids, 0 for none) while loading, for
 * an empty URL and on failure, the decoding and the caches. Made by DisplayImageOptionsBuilder.
 */
public final class DisplayImageOptions {

	final int imageOnLoading;
	final int imageForEmptyUri;
	final int imageOnFail;
	/** Milliseconds the worker waits before loading an image that is not in memory. */
	final int delayBeforeLoading;
	final ImageDownloader imageDownloader;
	final Bitmap.Config bitmapConfig;
	final ImageScaleType imageScaleType;
	/** Turns a disk-cached JPEG as its EXIF orientation says. */
	final boolean considerExifParams;
	final boolean cacheInMemory;
	final boolean cacheOnDisk;

	DisplayImageOptions(DisplayImageOptionsBuilder builder) {
		imageOnLoading = builder.imageOnLoading;
		imageForEmptyUri = builder.imageForEmptyUri;
		imageOnFail = builder.imageOnFail;
		delayBeforeLoading = builder.delayBeforeLoading;
		imageDownloader = builder.imageDownloader != null ? builder.imageDownloader : new ImageDownloader();
		bitmapConfig = builder.bitmapConfig;
		imageScaleType = builder.imageScaleType;
		considerExifParams = builder.considerExifParams;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
	}
}
