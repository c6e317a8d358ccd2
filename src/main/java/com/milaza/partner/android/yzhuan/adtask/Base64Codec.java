/*
 * Base64 with the A–Z, a–z, 0–9, + and / alphabet and '=' padding. encode turns every three bytes
 * into four characters and adds a space after each 60 characters. decodeTo skips every character
 * at or below a space, so it reads back what encode writes. decode runs decodeTo into an in-memory
 * stream.
 */
package com.milaza.partner.android.yzhuan.adtask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
	                .toCharArray();

	/**
	 * Maps a character to its 6-bit value. '=' counts as 0 so a padded group can still be summed;
	 * any other character throws RuntimeException.
	 */
	private static int charToValue(char c) {
		switch (c) {
		case 'A':
		case 'B':
		case 'C':
		case 'D':
		case 'E':
		case 'F':
		case 'G':
		case 'H':
		case 'I':
		case 'J':
		case 'K':
		case 'L':
		case 'M':
		case 'N':
		case 'O':
		case 'P':
		case 'Q':
		case 'R':
		case 'S':
		case 'T':
		case 'U':
		case 'V':
		case 'W':
		case 'X':
		case 'Y':
		case 'Z':
			return c - 'A';

		case 'a':
		case 'b':
		case 'c':
		case 'd':
		case 'e':
		case 'f':
		case 'g':
		case 'h':
		case 'i':
		case 'j':
		case 'k':
		case 'l':
		case 'm':
		case 'n':
		case 'o':
		case 'p':
		case 'q':
		case 'r':
		case 's':
		case 't':
		case 'u':
		case 'v':
		case 'w':
		case 'x':
		case 'y':
		case 'z':
			return 26 + c - 'a';

		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			return 26 + 26 + c - '0';

		case '+':
			return 62;

		case '/':
			return 63;

		case '=':
			return 0;

		default:
			throw new RuntimeException("unexpected code: " + c);
		}
	}

	/**
	 * Encodes bytes as a BASE64 string, with a space after every 60 characters.
	 */
	public static String encode(byte[] value) {
		StringBuffer out = new StringBuffer(((value.length * 3) / 2));
		int ip = 0;
		// iEnd is the last index at which a full three-byte group can start. For 5 bytes it is 2,
		// so the loop encodes bytes 0–2 and leaves two bytes.
		int iEnd = value.length - 3;
		int i = 0;

		while (ip <= iEnd) {
			int i0 = ((value[ip++] & 0xff) << 16) | ((value[ip++] & 0xff) << 8)
			                | (value[ip++] & 0xff);

			int o0 = (i0 >> 18) & 0x3f;
			int o1 = (i0 >> 12) & 0x3f;
			int o2 = (i0 >> 6) & 0x3f;
			int o3 = i0 & 0x3f;

			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append(ALPHABET[o2]);
			out.append(ALPHABET[o3]);

			i += 4;
			
			// i counts characters since the last space: after 15 groups (60 characters) a space is
			// added. For an input of 45 bytes the output therefore ends in a space.
			if (i >= 60) {
				out.append(" ");
				i = 0;
			}
		}

		// ip == iEnd + 1 means two bytes remain: three characters plus one '='. ip == iEnd + 2
		// means one byte remains: two characters plus "==". With none left ip is iEnd + 3 and
		// nothing is added. Empty input gives iEnd = -3 and ip = 0, so the result is "".
		if (ip == iEnd + 1) {
			int i0 = ((value[ip++] & 0xff) << 16) | ((value[ip++] & 0xff) << 8);

			int o0 = (i0 >> 18) & 0x3f;
			int o1 = (i0 >> 12) & 0x3f;
			int o2 = (i0 >> 6) & 0x3f;

			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append(ALPHABET[o2]);
			out.append("=");
		} else if (ip == iEnd + 2) {
			int i0 = ((value[ip++] & 0xff) << 16);

			int o0 = (i0 >> 18) & 0x3f;
			int o1 = (i0 >> 12) & 0x3f;

			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append("==");
		}

		return out.toString();
	}

	/**
	 * Decodes a BASE64 string to the output stream.
	 */
	private static void decodeTo(String value, OutputStream os)
	                throws IOException {
		int sl = value.length();

		for (int i = 0; i < sl;) {
			// This skips the spaces encode inserts, and also line breaks.
			if (i < sl && (value.charAt(i) <= ' ')) {
				i++;
				continue;
			}

			if (i == sl)
				break;

			// Four characters are read at once, so after the skipped whitespace each group must be
			// complete. Whitespace inside a group is not skipped.
			int i0 = (charToValue(value.charAt(i + 0)) << 18)
			                + (charToValue(value.charAt(i + 1)) << 12)
			                + (charToValue(value.charAt(i + 2)) << 6)
			                + (charToValue(value.charAt(i + 3)));

			os.write((i0 >> 16) & 0xff);

			// '=' in the third position leaves one byte and in the fourth leaves two. Decoding
			// stops at the first padded group and ignores anything after it.
			if (value.charAt(i + 2) == '=')
				break;
			os.write((i0 >> 8) & 0xff);

			if (value.charAt(i + 3) == '=')
				break;
			os.write(i0 & 0xff);

			i += 4;
		}
	}

	/**
	 * Decodes a BASE64 string.
	 */
	public static byte[] decode(String value) {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			decodeTo(value, bos);
		} catch (IOException e) {
			// ByteArrayOutputStream does not throw IOException, so this branch only satisfies the
			// signature.
			throw new RuntimeException();
		}

		byte[] bytes = bos.toByteArray();

		try {
			bos.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}

		return bytes;
	}
}
