/*
 * Reads the tapped view's Integer tag as a page index and passes it, with that banners entry, to
 * bannerClickListener if one is set.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.view.View;

final class BannerClickAdapterListener implements View.OnClickListener {
	final BannerView bannerView;

	BannerClickAdapterListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}
	@Override
	public final void onClick(View v) {
		if (bannerView.bannerClickListener != null) {
			int position = (Integer) v.getTag();
			bannerView.bannerClickListener.onBannerClick(position, bannerView.banners.get(position));
		}
	}
}
