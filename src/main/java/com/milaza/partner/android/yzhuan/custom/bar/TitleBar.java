/*
 * An empty horizontal LinearLayout that always carries id 1, so a RelativeLayout sibling can name
 * it in its layout rules.
 */
package com.milaza.partner.android.yzhuan.custom.bar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The bar BaseActivity places above the content; empty, so it takes no height. Its fixed id lets
 * the content be laid out below it.
 */
public class TitleBar extends LinearLayout {

	public static final int ID = 1;

	public TitleBar(Context context) {
		super(context);
		setId(ID);
	}
}
