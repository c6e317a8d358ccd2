/*
 * Holds a row's title and detail TextViews so ListItemAdapter can rebind recycled rows quickly.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.widget.TextView;

public final class ViewHolder {
	final ListItemAdapter adapter;
	public ViewHolder(ListItemAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView titleView;
	public TextView detailView;
}
