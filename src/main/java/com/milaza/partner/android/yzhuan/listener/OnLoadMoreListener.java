package com.milaza.partner.android.yzhuan.listener;

/**
 * Called by a list when the user pulls up at its end to load the next page.
 */
public interface OnLoadMoreListener {

	void onLoadMore();
}
