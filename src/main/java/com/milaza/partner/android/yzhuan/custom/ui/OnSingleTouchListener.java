/*
 * Called by ChildViewPager when a touch lifts exactly where it went down.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

public interface OnSingleTouchListener {
	void onSingleTouch();

}
