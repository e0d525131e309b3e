/*
 * Computes MD5 digests with its own implementation and derives a salted hex string from two
 * chained digests. hash feeds value plus salt to digest, which resets state and count, streams the
 * bytes through update, then appends padding and the bit length. update buffers partial 64-byte
 * blocks and hands each full block to transform, which runs the four rounds built from ff, gg, hh
 * and ii. State, count and the buffers are instance fields reused by every call, so one instance
 * must not serve overlapping calls.
 */
package com.js.utility;

/**
 * Md5Hasher
 */
public final class Md5Hasher {
	/**
	 * A single 1 bit followed by zeros, the padding that starts the tail of every message.
	 */
	final static byte PADDING[];
	/**
	 * Four 32-bit chaining words kept in longs; only their low 32 bits matter, because the step
	 * functions cast to int and encodeLongs keeps four bytes of each.
	 */
	private long[] state;
	/**
	 * Message length in bits, with the low word in count[0] and the carry in count[1].
	 */
	private long[] count;
	private byte[] buffer;
	private byte[] digest;

	static {
		byte[] padding = new byte[64];
		padding[0] = -128;
		PADDING = padding;
	}

	public Md5Hasher() {
		state = new long[4];
		count = new long[2];
		buffer = new byte[64];
		digest = new byte[16];
	}

	/**
	 * Step helper: adds the round function, message word, constant and l, rotates the low 32 bits
	 * left by l5, then adds l1.
	 */
	private static long ff(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		long sum = (l1 & l2 | ~l1 & l3) + l4 + l6 + l;
		return ((int) sum >>> (int) (32L - l5) | (int) sum << (int) l5) + l1;
	}

	/**
	 * Emits uppercase hex, two characters per byte, for the first 16 bytes only, giving 32
	 * characters.
	 */
	private static String toHex(byte abyte0[]) {
		String s = "";
		for (int i = 0; i < 16; i++) {
			char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F' };
			s = (new StringBuilder()).append(s).append(new String(new char[] {
					hexDigits[abyte0[i] >>> 4 & 0xf],
					hexDigits[abyte0[i] & 0xf] })).toString();
		}

		return s;
	}

	private void update(byte abyte0[], int i) {
		byte abyte1[] = new byte[64];
		// j is the number of bytes already waiting in buffer, taken from the bit count before this
		// input is added.
		int j = (int) (count[0] >>> 3) & 0x3f;
		// Adds the new bit count and carries into count[1] when the low word wraps.
		if ((count[0] += i << 3) < i << 3) {
			count[1]++;
		}
		count[1] += i >>> 29;
		int k = 64 - j;
		int l;
		// Example: with 10 bytes buffered and 100 new, k is 54, so the buffer is filled and
		// transformed; no further full block fits, and the remaining 46 bytes are kept from
		// buffer[0].
		if (i >= k) {
			arraycopy(buffer, abyte0, j, 0, k);
			transform(buffer);
			for (l = k; l + 63 < i; l += 64) {
				// Whole 64-byte blocks go through a temporary array so that buffer holds only the
				// tail.
				arraycopy(abyte1, abyte0, 0, l, 64);
				transform(abyte1);
			}

			j = 0;
		} else {
			l = 0;
		}
		arraycopy(buffer, abyte0, j, l, i - l);
	}

	private static void arraycopy(byte abyte0[], byte abyte1[], int i, int j,
			int k) {
		for (int l = 0; l < k; l++) {
			abyte0[i + l] = abyte1[j + l];
		}

	}

	/**
	 * Writes each long as four little-endian bytes; i is the byte count and should be a multiple
	 * of four.
	 */
	private static void encodeLongs(byte abyte0[], long al[], int i) {
		int j = 0;
		for (int k = 0; k < i; k += 4) {
			abyte0[k] = (byte) (int) (al[j] & 255L);
			abyte0[k + 1] = (byte) (int) (al[j] >>> 8 & 255L);
			abyte0[k + 2] = (byte) (int) (al[j] >>> 16 & 255L);
			abyte0[k + 3] = (byte) (int) (al[j] >>> 24 & 255L);
			j++;
		}

	}

	private static long gg(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		long sum = (l1 & l3 | ~l3 & l2) + l4 + l6 + l;
		return ((int) sum >>> (int) (32L - l5) | (int) sum << (int) l5) + l1;
	}

	private void transform(byte abyte0[]) {
		long l = state[0];
		long l1 = state[1];
		long l2 = state[2];
		long l3 = state[3];
		long al[] = new long[16];
		int i = 0;
		int j = 0;
		do {
			if (j >= 64) {
				break;
			}
			// Packs four bytes into one little-endian word.
			al[i] = toUnsigned(abyte0[j]) | toUnsigned(abyte0[j + 1]) << 8
					| toUnsigned(abyte0[j + 2]) << 16
					| toUnsigned(abyte0[j + 3]) << 24;
			i++;
			j += 4;
		} while (true);
		l = ff(l, l1, l2, l3, al[0], 7L, 3614090360L);
		l3 = ff(l3, l, l1, l2, al[1], 12L, 3905402710L);
		l2 = ff(l2, l3, l, l1, al[2], 17L, 606105819L);
		l1 = ff(l1, l2, l3, l, al[3], 22L, 3250441966L);
		l = ff(l, l1, l2, l3, al[4], 7L, 4118548399L);
		l3 = ff(l3, l, l1, l2, al[5], 12L, 1200080426L);
		l2 = ff(l2, l3, l, l1, al[6], 17L, 2821735955L);
		l1 = ff(l1, l2, l3, l, al[7], 22L, 4249261313L);
		l = ff(l, l1, l2, l3, al[8], 7L, 1770035416L);
		l3 = ff(l3, l, l1, l2, al[9], 12L, 2336552879L);
		l2 = ff(l2, l3, l, l1, al[10], 17L, 4294925233L);
		l1 = ff(l1, l2, l3, l, al[11], 22L, 2304563134L);
		l = ff(l, l1, l2, l3, al[12], 7L, 1804603682L);
		l3 = ff(l3, l, l1, l2, al[13], 12L, 4254626195L);
		l2 = ff(l2, l3, l, l1, al[14], 17L, 2792965006L);
		l1 = ff(l1, l2, l3, l, al[15], 22L, 1236535329L);
		l = gg(l, l1, l2, l3, al[1], 5L, 4129170786L);
		l3 = gg(l3, l, l1, l2, al[6], 9L, 3225465664L);
		l2 = gg(l2, l3, l, l1, al[11], 14L, 643717713L);
		l1 = gg(l1, l2, l3, l, al[0], 20L, 3921069994L);
		l = gg(l, l1, l2, l3, al[5], 5L, 3593408605L);
		l3 = gg(l3, l, l1, l2, al[10], 9L, 38016083L);
		l2 = gg(l2, l3, l, l1, al[15], 14L, 3634488961L);
		l1 = gg(l1, l2, l3, l, al[4], 20L, 3889429448L);
		l = gg(l, l1, l2, l3, al[9], 5L, 568446438L);
		l3 = gg(l3, l, l1, l2, al[14], 9L, 3275163606L);
		l2 = gg(l2, l3, l, l1, al[3], 14L, 4107603335L);
		l1 = gg(l1, l2, l3, l, al[8], 20L, 1163531501L);
		l = gg(l, l1, l2, l3, al[13], 5L, 2850285829L);
		l3 = gg(l3, l, l1, l2, al[2], 9L, 4243563512L);
		l2 = gg(l2, l3, l, l1, al[7], 14L, 1735328473L);
		l1 = gg(l1, l2, l3, l, al[12], 20L, 2368359562L);
		l = hh(l, l1, l2, l3, al[5], 4L, 4294588738L);
		l3 = hh(l3, l, l1, l2, al[8], 11L, 2272392833L);
		l2 = hh(l2, l3, l, l1, al[11], 16L, 1839030562L);
		l1 = hh(l1, l2, l3, l, al[14], 23L, 4259657740L);
		l = hh(l, l1, l2, l3, al[1], 4L, 2763975236L);
		l3 = hh(l3, l, l1, l2, al[4], 11L, 1272893353L);
		l2 = hh(l2, l3, l, l1, al[7], 16L, 4139469664L);
		l1 = hh(l1, l2, l3, l, al[10], 23L, 3200236656L);
		l = hh(l, l1, l2, l3, al[13], 4L, 681279174L);
		l3 = hh(l3, l, l1, l2, al[0], 11L, 3936430074L);
		l2 = hh(l2, l3, l, l1, al[3], 16L, 3572445317L);
		l1 = hh(l1, l2, l3, l, al[6], 23L, 76029189L);
		l = hh(l, l1, l2, l3, al[9], 4L, 3654602809L);
		l3 = hh(l3, l, l1, l2, al[12], 11L, 3873151461L);
		l2 = hh(l2, l3, l, l1, al[15], 16L, 530742520L);
		l1 = hh(l1, l2, l3, l, al[2], 23L, 3299628645L);
		l = ii(l, l1, l2, l3, al[0], 6L, 4096336452L);
		l3 = ii(l3, l, l1, l2, al[7], 10L, 1126891415L);
		l2 = ii(l2, l3, l, l1, al[14], 15L, 2878612391L);
		l1 = ii(l1, l2, l3, l, al[5], 21L, 4237533241L);
		l = ii(l, l1, l2, l3, al[12], 6L, 1700485571L);
		l3 = ii(l3, l, l1, l2, al[3], 10L, 2399980690L);
		l2 = ii(l2, l3, l, l1, al[10], 15L, 4293915773L);
		l1 = ii(l1, l2, l3, l, al[1], 21L, 2240044497L);
		l = ii(l, l1, l2, l3, al[8], 6L, 1873313359L);
		l3 = ii(l3, l, l1, l2, al[15], 10L, 4264355552L);
		l2 = ii(l2, l3, l, l1, al[6], 15L, 2734768916L);
		l1 = ii(l1, l2, l3, l, al[13], 21L, 1309151649L);
		l = ii(l, l1, l2, l3, al[4], 6L, 4149444226L);
		l3 = ii(l3, l, l1, l2, al[11], 10L, 3174756917L);
		l2 = ii(l2, l3, l, l1, al[2], 15L, 718787259L);
		l1 = ii(l1, l2, l3, l, al[9], 21L, 3951481745L);
		// Adding the round output to the previous state chains this block into the next.
		state[0] += l;
		state[1] += l1;
		state[2] += l2;
		state[3] += l3;
	}

	private static long hh(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		long sum = (l1 ^ l2 ^ l3) + l4 + l6 + l;
		return ((int) sum >>> (int) (32L - l5) | (int) sum << (int) l5) + l1;
	}

	private static long ii(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		long sum = ((~l3 | l1) ^ l2) + l4 + l6 + l;
		return ((int) sum >>> (int) (32L - l5) | (int) sum << (int) l5) + l1;
	}

	/**
	 * Maps a signed byte to 0..255, for example -1 to 255.
	 */
	private static long toUnsigned(byte byte0) {
		return byte0 < 0 ? 128L + (byte0 & 127) : byte0;
	}

	private byte[] digest(byte[] src) {
		// Resetting here makes each call independent, so hash can call digest twice on one
		// instance.
		count[0] = 0L;
		count[1] = 0L;
		state[0] = 1732584193L;
		state[1] = 4023233417L;
		state[2] = 2562383102L;
		state[3] = 271733878L;
		update(src, src.length);
		byte abyte0[] = new byte[8];
		// The length is captured before padding because the padding update below also raises
		// count.
		encodeLongs(abyte0, count, 8);
		int i = (int) (count[0] >>> 3) & 0x3f;
		int j;
		// Pads to 56 bytes mod 64 so the 8-byte length ends a block: for a 3-byte input i is 3 and
		// j is 53, making 64 in total, while with i at 60 j is 60 and the tail spans two blocks.
		if (i < 56) {
			j = 56 - i;
		} else {
			j = 120 - i;
		}
		update(PADDING, j);
		update(abyte0, 8);
		encodeLongs(digest, state, 16);
		byte abyte1[] = new byte[16];
		// Returns a copy because the digest field is overwritten by the next call.
		arraycopy(abyte1, digest, 0, 0, 16);
		return abyte1;
	}

	public final String hash(String value, String salt) {
		// getBytes uses the platform default charset, so the result for non-ASCII input depends on
		// it.
		byte[] b = digest((value + salt).getBytes());
		byte[] hashByte = new byte[8];
		// Takes bytes 8 to 15 of the first digest so they can be hashed again.
		arraycopy(hashByte, b, 0, 8, 8);
		// Replaces bytes 8 to 15 of b with bytes 8 to 15 of that second digest, so the result
		// joins the first half of one digest with the second half of the other.
		arraycopy(b, digest(hashByte), 8, 8, 8);

		return toHex(b);
	}
}
