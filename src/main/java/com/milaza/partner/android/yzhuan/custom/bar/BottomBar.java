/*
 * An empty horizontal LinearLayout that always carries id 2, so a RelativeLayout sibling can name
 * it in its layout rules.
 */
package com.milaza.partner.android.yzhuan.custom.bar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The bar BaseActivity places below the content; empty, so it takes no height. Its fixed id lets
 * the content be laid out above it.
 */
public class BottomBar extends LinearLayout {

	public static final int ID = 2;

	public BottomBar(Context context) {
		super(context);
		setId(ID);
	}
}
