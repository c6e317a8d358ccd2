package com.milaza.partner.android.yzhuan.image;

import android.widget.ImageView;

import com.milaza.partner.android.yzhuan.imageloader.ImageLoader;

/**
 * Task icons of the lists, shown through the app's ImageLoader with its default options.
 */
public final class IconLoader {

	private static final IconLoader instance = new IconLoader();

	private IconLoader() {
	}

	public static IconLoader getInstance() {
		return instance;
	}

	public void displayImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}
}
