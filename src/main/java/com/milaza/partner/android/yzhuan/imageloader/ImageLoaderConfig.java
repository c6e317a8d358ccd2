package com.milaza.partner.android.yzhuan.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What ImageLoader.init takes: the caches, what may be cached, and the default options. Made by
 * ImageLoaderBuilder.
 */
public final class ImageLoaderConfig {

	final Context context;
	final Bitmap.CompressFormat compressFormat;
	final MemoryCache memoryCache;
	final DiskCache diskCache;
	final boolean memoryCaching;
	final boolean diskCaching;
	final boolean logging;
	final DisplayImageOptions defaultOptions;

	ImageLoaderConfig(ImageLoaderBuilder b) {
		context = b.context;
		compressFormat = b.compressFormat;
		memoryCache = b.memoryCache;
		diskCache = b.diskCache;
		memoryCaching = b.memoryCaching && memoryCache != null;
		diskCaching = b.diskCaching && diskCache != null;
		logging = b.logging;
		defaultOptions = b.defaultOptions;
	}
}
