/*
 * Both entry points share crypt. It pads the key and the input, runs one cipher pass and copies
 * the result out. CalcAesSize gives the number of bytes the caller's output array needs.
 */
package com.js.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES entry points of com.js.utility.Jni, done in Java: AES/ECB/NoPadding over zero-padded
 * 16-byte blocks. Results are written into the caller's output array, and 0 means success.
 */
public class Jni {

	public int AesEncode(byte[] key, byte[] input, int inputLen, byte[] output, int outputLen) {
		return crypt(Cipher.ENCRYPT_MODE, key, input, inputLen, output, outputLen);
	}

	public int CalcAesSize(int inputLen) {
		// Rounds up to whole 16-byte blocks: 17 gives 32, 16 gives 16, and 0 gives 0.
		return (inputLen + 15) / 16 * 16;
	}

	public int AesDecode(byte[] key, byte[] input, int inputLen, byte[] output, int outputLen) {
		return crypt(Cipher.DECRYPT_MODE, key, input, inputLen, output, outputLen);
	}

	private int crypt(int mode, byte[] key, byte[] input, int inputLen, byte[] output, int outputLen) {
		try {
			// The 22-byte key NetworkUtils builds is zero-padded to 24 bytes, so the cipher is AES-192.
			byte[] aesKey = new byte[24];
			// A key longer than 24 bytes is cut to its first 24.
			System.arraycopy(key, 0, aesKey, 0, Math.min(key.length, aesKey.length));
			byte[] blocks = new byte[CalcAesSize(inputLen)];
			// Bytes past inputLen are ignored and the padding stays zero, so a 20-byte input is
			// processed as 32 bytes.
			System.arraycopy(input, 0, blocks, 0, inputLen);
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(aesKey, "AES"));
			byte[] result = cipher.doFinal(blocks);
			// At most outputLen bytes are copied, so a shorter output array receives a truncated
			// result.
			System.arraycopy(result, 0, output, 0, Math.min(result.length, outputLen));
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
