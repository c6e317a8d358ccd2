package com.milaza.partner.android.yzhuan.image;

import android.graphics.Bitmap;

import com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptions;

/**
 * BannerView's way of filling the ImageLoader's DisplayImageOptions: the placeholders are named
 * imageRes*, and images are kept in memory only.
 */
public class DisplayImageOptionsBuilder extends com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptionsBuilder {

	public int imageResOnLoading;
	public int imageResForEmptyUri;
	public int imageResOnFail;

	@Override
	public DisplayImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
		super.bitmapConfig(config);
		return this;
	}

	@Override
	public DisplayImageOptions build() {
		imageOnLoading = imageResOnLoading;
		imageForEmptyUri = imageResForEmptyUri;
		imageOnFail = imageResOnFail;
		return super.build();
	}
}
