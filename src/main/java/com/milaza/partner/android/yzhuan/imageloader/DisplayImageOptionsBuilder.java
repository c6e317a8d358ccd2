package com.milaza.partner.android.yzhuan.imageloader;

import android.graphics.Bitmap;

/**
 * Fields of a DisplayImageOptions, set directly, then build().
 */
public class DisplayImageOptionsBuilder {

	public int imageOnLoading;
	public int imageForEmptyUri;
	public int imageOnFail;
	public int delayBeforeLoading;
	public ImageDownloader imageDownloader;
	public ImageScaleType imageScaleType = ImageScaleType.EXACTLY;
	public boolean considerExifParams;
	public boolean cacheInMemory;
	public boolean cacheOnDisk;
	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public DisplayImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
		this.bitmapConfig = config;
		return this;
	}

	public DisplayImageOptions build() {
		return new DisplayImageOptions(this);
	}
}
