/*
 * Lays out every row of a ListAdapter as a child of a LinearLayout, with no scrolling and no view
 * recycling. setAdapter builds all rows at once and gives each one the touch and click listeners
 * stored at that moment, with its position as its view id.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
* 类的用途：ListView的复用类,
*
*
*/
public class LinearLayoutForListView extends LinearLayout {

	private ListAdapter adapter;
	private OnClickListener clickListener = null;//Click点击监听器
	private OnTouchListener touchListener = null;//触碰监听器
	/**
	 * Shared by every row: full width, with height wrapping the row.
	 */
	private LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	
	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public ListAdapter getAdpater(){
		return adapter;
	}
	
	public OnTouchListener getOnTouchListener(){
		return touchListener;
	}
	
	public OnClickListener getOnclickListner(){
		return clickListener;
	}
	
	
	public void setAdapter(ListAdapter adapter){
		this.adapter=adapter;
		removeAllViews(); // a new adapter replaces the items
		// A null adapter throws here, after the old rows have already been removed.
		int count=adapter.getCount();
		for (int position = 0; position < count; position++) {
			// Passing null for both convertView and parent makes the adapter create each row
			// fresh.
			View itemView=adapter.getView(position, null, null);
			itemView.setLayoutParams(itemLayoutParams);
			itemView.setOnTouchListener(touchListener);
			itemView.setOnClickListener(clickListener);
			itemView.setId(position);
			this.addView(itemView, position);
		}
	}
	
	
	@Override
	public void setOnTouchListener(OnTouchListener touchListener){
		// Kept for the rows only: this layout itself never receives the listener, and rows built
		// earlier keep their old one.
		this.touchListener=touchListener;
	}
	
	/**
	 * 注意：itemOO的touch和click访问都要在setAdapter之前
	 * @param onClickListener
	 */
	public void setOnclickLinstener(OnClickListener onClickListener){
		this.clickListener=onClickListener;
	}

	
}
