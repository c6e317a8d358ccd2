/*
 * DES in CBC mode with PKCS5 padding, a fixed IV, and a key built from the bytes of the caller's
 * string. encrypt returns the ciphertext as uppercase hex and decrypt reverses that. Both return
 * the input unchanged when it is null. When any cryptographic step fails, both print the stack
 * trace and return the input unchanged.
 */
package com.milaza.partner.android.yzhuan.adtask;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCipher {

	public static String encrypt(String key, String content) {

		String result = content;
		if (content != null) {
			try {
				// DESKeySpec uses the first eight key bytes. A shorter key throws
				// InvalidKeyException, which the catch absorbs, leaving the plaintext as the
				// result.
				DESKeySpec dks = new DESKeySpec(key.getBytes());
				SecretKeyFactory keyFactory = SecretKeyFactory
						.getInstance("DES");
				SecretKey securekey = keyFactory.generateSecret(dks);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
				byte[] codes = cipher.doFinal(content.getBytes());
				result = toHex(codes);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return result;
	}
	
	/**
	 * Each byte becomes two digits, zero-padded below 16: 0x0A gives "a", padded to "0a",
	 * uppercased to "0A". A null array gives "".
	 */
	private static String toHex(byte input[]) {
		StringBuilder output = new StringBuilder();
		for (int i = 0; input != null && i < input.length; i++) {
			int current = input[i] & 0xff;
			if (current < 16) {
				output.append('0');
			}
			output.append(Integer.toHexString(current));
		}

		return output.toString().toUpperCase();	
	}
	
	public static String decrypt(final String key, final String codes) {

		String result = codes;
		if (codes != null) {
			try {
				DESKeySpec dks = new DESKeySpec(key.getBytes());
				SecretKeyFactory keyFactory = SecretKeyFactory
						.getInstance("DES");
				SecretKey securekey = keyFactory.generateSecret(dks);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.DECRYPT_MODE, securekey, iv);
				// 真正开始解密操作
				result = new String(cipher.doFinal(fromHex(codes.getBytes()))); // 这里发生了转码

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return result;
	}
	
	/**
	 * Reads pairs of ASCII hex digits: "0AFF" gives 0x0A and 0xFF, because parseInt returns 255
	 * and the cast turns it into -1. An odd length throws, and decrypt catches it.
	 */
	private static byte[] fromHex(byte input[]) {
		if (input.length % 2 != 0)
			throw new IllegalArgumentException();
		byte output[] = new byte[input.length / 2];
		for (int i = 0; i < input.length; i += 2) {
			String inputStr = new String(input, i, 2);
			output[i / 2] = (byte) Integer.parseInt(inputStr, 16);
		}

		return output;
	}
	
}
