/*
 * Advances the banner pager one page with animation, then clears autoScrolling so startAutoScroll
 * can post this task again.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

final class BannerAutoScrollTask implements Runnable {
	final BannerView bannerView;

	BannerAutoScrollTask(BannerView view){
		bannerView = view;
	}

	@Override
	public final void run() {
		bannerView.viewPager.setCurrentItem(bannerView.viewPager.getCurrentItem() + 1, true);
		bannerView.autoScrolling=false;
		bannerView.startAutoScroll();
	}
}
