package com.milaza.partner.android.yzhuan.imageloader;

/**
 * How a downloaded image is sized to its ImageView when decoded.
 */
public enum ImageScaleType {
	/**
	 * Decoded down in powers of two while it stays at least as large as the view.
	 */
	EXACTLY,
	/**
	 * Decoded as EXACTLY, then scaled to the view's exact size.
	 */
	EXACTLY_STRETCHED
}
