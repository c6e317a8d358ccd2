/*
 * Returns server HTML as styled Spanned text; its line breaks are kept by passing it through
 * StringUtil.formatContent first.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.text.Html;

/**
 * Styled text of the server's HTML content, for a TextView.
 */
public final class TextUtil {

	public static CharSequence formatContent(String content) {
		return Html.fromHtml(StringUtil.formatContent(content));
	}
}
