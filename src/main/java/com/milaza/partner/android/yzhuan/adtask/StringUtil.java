/*
 * Small checks on text that tolerate null, plus two ways of handling the server's HTML content: as
 * HTML with explicit line breaks, or as trimmed plain text.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.text.Html;

/**
 * Text checks and the conversion of the server's HTML texts.
 */
public final class StringUtil {

	/** Null or of length 0. */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** Null, empty or only whitespace. */
	public static boolean isBlank(String text) {
		// trim drops characters up to U+0020, so a text of spaces and tabs counts as blank.
		return text == null || text.trim().length() == 0;
	}

	/**
	 * An account name or password holds only letters, digits and "_", "@", ".", "-"; true when
	 * the text is empty or holds any other character (spaces, Chinese characters, quotes, ...).
	 */
	public static boolean isInvalidInput(String text) {
		return text == null || !text.matches("^[A-Za-z0-9_@.\\-]+$");
	}

	/**
	 * HTML content for Html.fromHtml: its line breaks become &lt;br&gt;, which fromHtml would
	 * otherwise fold into spaces. Null gives "".
	 */
	public static String formatContent(String content) {
		if (content == null) {
			return "";
		}
		// "\r\n" is replaced first so that a Windows line break gives one <br>, not a stray \r
		// followed by <br>.
		return content.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/** The plain text of HTML content: markup removed, line breaks kept, ends trimmed. */
	public static String format(String content) {
		return Html.fromHtml(formatContent(content)).toString().trim();
	}
}
