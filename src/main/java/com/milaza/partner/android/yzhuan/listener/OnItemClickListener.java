package com.milaza.partner.android.yzhuan.listener;

/**
 * Tap on one page of a paging view; index is the page position.
 */
public interface OnItemClickListener {

	void onItemClick(int index);
}
