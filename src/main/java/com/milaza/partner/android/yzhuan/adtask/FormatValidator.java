/*
 * Validates user-entered phone numbers by matching the whole string against a regular expression;
 * null always fails.
 */
package com.milaza.partner.android.yzhuan.adtask;

/**
 * Checks of the phone numbers a user enters.
 */
public final class FormatValidator {

	/** An 11-digit mobile number: 1, then 3 to 9, then nine digits. */
	public static boolean isMobileNumber(String text) {
		// E.g. 13812345678 passes, while 12812345678 fails at its second digit.
		return text != null && text.matches("^1[3-9]\\d{9}$");
	}

	/** A fixed-line number: area code 0 plus two or three digits, optional "-", 7 or 8 digits. */
	public static boolean isPhoneNumber(String text) {
		// E.g. 010-12345678 passes.
		return text != null && text.matches("^0\\d{2,3}-?\\d{7,8}$");
	}
}
