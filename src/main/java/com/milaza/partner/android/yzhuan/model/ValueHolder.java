package com.milaza.partner.android.yzhuan.model;

/**
 * One banner of BannerView: the URL of its image.
 */
public class ValueHolder {

	private final String value;

	public ValueHolder(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
