package com.milaza.partner.android.yzhuan.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Builds the ImageLoaderConfig. Caching in memory and on disk is on only when enabled, and an
 * image is cached where both the config and its options allow it. enableDefaults fills in, at
 * build, whatever was not given: a memory cache, a disk cache in the app's cache directory and
 * options that cache in memory.
 */
public class ImageLoaderBuilder {

	final Context context;
	Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
	MemoryCache memoryCache;
	DiskCache diskCache;
	boolean memoryCaching;
	boolean diskCaching;
	boolean logging;
	DisplayImageOptions defaultOptions;
	private boolean defaults;

	public ImageLoaderBuilder(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** Format of the files the disk cache writes. */
	public ImageLoaderBuilder compressFormat(Bitmap.CompressFormat format) {
		this.compressFormat = format;
		return this;
	}

	public ImageLoaderBuilder enableDefaults() {
		this.defaults = true;
		return this;
	}

	public ImageLoaderBuilder memoryCache(MemoryCache cache) {
		this.memoryCache = cache;
		return this;
	}

	public ImageLoaderBuilder enableDiskCache() {
		this.diskCaching = true;
		return this;
	}

	public ImageLoaderBuilder diskCache(DiskCache cache) {
		this.diskCache = cache;
		return this;
	}

	/** Logs each image loaded or failed. */
	public ImageLoaderBuilder enableLogging() {
		this.logging = true;
		return this;
	}

	/** Keeps decoded images in the memory cache. */
	public ImageLoaderBuilder enableCaching() {
		this.memoryCaching = true;
		return this;
	}

	public ImageLoaderBuilder defaultDisplayImageOptions(DisplayImageOptions options) {
		this.defaultOptions = options;
		return this;
	}

	public ImageLoaderConfig build() {
		if (defaults) {
			if (memoryCache == null) {
				memoryCache = new MemoryCache();
			}
			if (diskCache == null) {
				diskCache = new DiskCache(new File(context.getCacheDir(), "images"));
			}
			if (defaultOptions == null) {
				DisplayImageOptionsBuilder optionsBuilder = new DisplayImageOptionsBuilder();
				optionsBuilder.cacheInMemory = true;
				optionsBuilder.cacheOnDisk = true;
				defaultOptions = optionsBuilder.build();
			}
		}
		if (defaultOptions == null) {
			defaultOptions = new DisplayImageOptionsBuilder().build();
		}
		return new ImageLoaderConfig(this);
	}
}
