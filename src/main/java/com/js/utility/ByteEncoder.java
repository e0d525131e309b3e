/*
 * Thin wrappers over android.util.Base64: encode produces a single line with no line breaks, and
 * decode reports malformed input as the app's AppException carrying only the original message.
 */
package com.js.utility;

import android.util.Base64;

/**
 * Plain Base64, used for the SSIDs the terminal sends and the login reply's params text.
 */
public final class ByteEncoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(char[] data) throws AppException {
		try {
			return Base64.decode(new String(data), Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new AppException(e.getMessage());
		}
	}
}
