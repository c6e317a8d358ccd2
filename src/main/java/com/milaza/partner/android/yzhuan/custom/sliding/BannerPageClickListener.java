/*
 * Forwards a click on a banner page to the pager's listener, with the index fixed when the page
 * was added. Nothing happens if no listener is set.
 */
package com.milaza.partner.android.yzhuan.custom.sliding;

import android.view.View;

/**
 * Reports a tap on one page of a BannerPager with the page's index.
 */
final class BannerPageClickListener implements View.OnClickListener {

	private final BannerPager pager;
	private final int index;

	BannerPageClickListener(BannerPager pager, int index) {
		this.pager = pager;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (pager.itemClickListener != null) {
			pager.itemClickListener.onItemClick(index);
		}
	}
}
