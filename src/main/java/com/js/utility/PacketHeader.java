package com.js.utility;

/*
 * This class builds a 12-byte packet header
 */

public final class PacketHeader
{
	/**
	 * Layout of toBytes: bytes 0-3 magic, 4-7 sessionId, 8-11 flags, each most significant byte
	 * first.
	 */
	private int magic = 0x4A53534A;
	private int sessionId;
	private int flags;

	public PacketHeader(int sessionId, int flags)
	{
		this.sessionId = sessionId;
		this.flags = flags;
	}

	/*
	 * Turn int type to byte array
	 */
	
	public static byte[] intToBytes(int value)
	{
		byte[] src = new byte[4];
		
		for (int i = 0; i < 4; i++)
		{
			// Shifts are 24, 16, 8 and 0 for i = 0..3, so 0x01020304 gives {1, 2, 3, 4}.
			src[i] = (byte) ((value >>> (src.length - 1 - i) * 8) & 0xFF);
		}
		
		return src;
	}

	/*
	 * Turn int type to byte array, big-endian
	 */
	
	private static byte[] intToBytesAlt(int value)
	{
		byte[] src = new byte[4];

		src[3] = (byte) (value & 0xFF);
		// The 0xFF mask makes >> and >>> equivalent here, so this matches intToBytes.
		src[2] = (byte) ((value >> 8) & 0xFF);
		src[1] = (byte) ((value >> 16) & 0xFF);
		src[0] = (byte) ((value >> 24) & 0xFF);

		return src;
	}

	/*
	 * Combine data to byte array
	 */
	
	public final byte[] toBytes()
	{
		byte[] src = new byte[12];

		byte[] bytes1 = intToBytesAlt(magic);
		byte[] bytes2 = intToBytesAlt(sessionId);
		byte[] bytes3 = intToBytesAlt(flags);

		System.arraycopy(bytes1, 0, src, 0, bytes1.length);
		System.arraycopy(bytes2, 0, src, 4, bytes2.length);
		System.arraycopy(bytes3, 0, src, 8, bytes3.length);

		return src;
	}
}
