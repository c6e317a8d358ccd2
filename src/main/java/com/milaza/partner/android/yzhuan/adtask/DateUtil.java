/*
 * Formats millisecond times and Date values as text and reformats full date-time strings. The two
 * shared parsers are held per thread because SimpleDateFormat keeps mutable state. Patterns passed
 * in by callers get a new formatter on each call.
 */
package com.milaza.partner.android.yzhuan.adtask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts for the lists and the task details.
 */
public final class DateUtil {

	private static final ThreadLocal dateTimeFormat = new DateTimeFormatHolder();
	private static final ThreadLocal shortDateFormat = new ShortDateFormatHolder();

	/** A time in milliseconds in the given pattern, e.g. "MM-dd". */
	public static String format(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** A date in the short list form "yy-MM-dd". */
	public static String format(Date date) {
		return ((SimpleDateFormat) shortDateFormat.get()).format(date);
	}

	/** The moment that lies the given milliseconds from now, in the given pattern. */
	public static String formatTime(long millisFromNow, String pattern) {
		// A negative offset gives a past moment, e.g. -86400000 is one day earlier.
		return format(System.currentTimeMillis() + millisFromNow, pattern);
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" text into the given pattern, e.g. "HH:mm"; a text of another
	 * form comes back as it is.
	 */
	public static String reformat(String dateTime, String pattern) {
		try {
			Date date = ((SimpleDateFormat) dateTimeFormat.get()).parse(dateTime);
			return new SimpleDateFormat(pattern).format(date);
		} catch (ParseException e) {
			// A parse failure returns the input unchanged rather than throwing, so callers always
			// get text back.
			return dateTime;
		}
	}
}
