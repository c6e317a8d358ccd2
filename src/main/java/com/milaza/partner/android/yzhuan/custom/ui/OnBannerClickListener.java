package com.milaza.partner.android.yzhuan.custom.ui;

/**
 * Listener type stored by BannerView.setOnBannerClickListener; told of each tapped banner.
 */
public interface OnBannerClickListener {
	void onBannerClick(int position, Object banner);

}
