package com.milaza.partner.android.yzhuan.image;

import android.graphics.Bitmap;

import com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptions;
import com.milaza.partner.android.yzhuan.imageloader.ImageScaleType;

/**
 * BannerView's way of filling the ImageLoader's DisplayImageOptions: the placeholders are named
 * imageRes*, and images are kept in memory only.
 */
public class DisplayImageOptionsBuilder {

	public int imageResOnLoading;
	public int imageResForEmptyUri;
	public int imageResOnFail;
	public ImageScaleType imageScaleType = ImageScaleType.EXACTLY;
	public boolean considerExifParams;
	public boolean cacheInMemory;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public DisplayImageOptionsBuilder() {
	}

	public DisplayImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
		this.bitmapConfig = config;
		return this;
	}

	public DisplayImageOptions build() {
		com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptionsBuilder b =
				new com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptionsBuilder();
		b.imageOnLoading = imageResOnLoading;
		b.imageForEmptyUri = imageResForEmptyUri;
		b.imageOnFail = imageResOnFail;
		b.imageScaleType = imageScaleType;
		b.considerExifParams = considerExifParams;
		b.cacheInMemory = cacheInMemory;
		return b.bitmapConfig(bitmapConfig).build();
	}
}
