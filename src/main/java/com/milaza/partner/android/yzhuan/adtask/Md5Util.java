/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters, or null
 * if any exception is thrown.
 */
package com.milaza.partner.android.yzhuan.adtask;

import java.security.MessageDigest;

public final class Md5Util {
	public static final String md5Hex(String input) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// under different charsets.
			byte[] inputBytes = input.getBytes();
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(inputBytes);
			byte[] digest = messageDigest.digest();
			int length = digest.length;
			char[] hexChars = new char[length * 2];
			int pos = 0;
			for (int index = 0;; index++) {
				if (index >= length)
					return new String(hexChars).toUpperCase();
				byte b = digest[index];
				int next = pos + 1;
				// For a negative byte such as 0xC5, b >>> 4 sign-extends, but & 0xF still keeps
				// the high nibble 0xC; the low nibble 5 follows, giving "c5" before uppercasing.
				hexChars[pos] = hexDigits[(0xF & b >>> 4)];
				int after = next + 1;
				hexChars[next] = hexDigits[(b & 0xF)];
				pos = after;
			}
		} catch (Exception e) {
		}
		return null;
	}
}
