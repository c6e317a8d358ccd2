/*
 * Listener kinds that BaseActivity.bindListeners can attach to an injected field.
 */
package com.milaza.partner.android.yzhuan.ui;

public enum ViewEvent{
	Click,
	LongClick,
	ItemClick,
	itemLongClick
}
