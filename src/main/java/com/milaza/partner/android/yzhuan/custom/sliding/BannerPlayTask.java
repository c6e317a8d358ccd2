/*
 * A Runnable that reposts itself: each run advances the page and schedules itself again, until
 * BannerPager removes it from the handler.
 */
package com.milaza.partner.android.yzhuan.custom.sliding;

/**
 * Turns the pager to its next page and comes back after the interval.
 */
final class BannerPlayTask implements Runnable {

	private final BannerPager pager;

	BannerPlayTask(BannerPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.nextPage();
		pager.handler.postDelayed(this, BannerPager.PLAY_INTERVAL);
	}
}
