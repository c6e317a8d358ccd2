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

	ImageLoaderConfig(ImageLoaderBuilder builder) {
		context = builder.context;
		compressFormat = builder.compressFormat;
		memoryCache = builder.memoryCache;
		diskCache = builder.diskCache;
		memoryCaching = builder.memoryCaching && memoryCache != null;
		diskCaching = builder.diskCaching && diskCache != null;
		logging = builder.logging;
		defaultOptions = builder.defaultOptions;
	}
}
