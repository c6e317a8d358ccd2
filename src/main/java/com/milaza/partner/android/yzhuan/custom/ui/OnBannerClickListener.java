package com.milaza.partner.android.yzhuan.custom.ui;

/**
 * Listener type stored by BannerView.setOnBannerClickListener; it declares no methods.
 */
public interface OnBannerClickListener {

}
