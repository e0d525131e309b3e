/*
 * Converts byte arrays and strings in both directions using the charset named in the charset
 * field. Both public methods wrap their input in a ByteArrayInputStream and drain it in 4096-byte
 * chunks into a ByteArrayOutputStream.
 */
package com.js.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * 该类用于处理字节数组、String与IO流的转换
 */

public final class StreamUtils
{
	/**
	 * This field is package-visible and not final, so any class in com.js.utility can change the
	 * encoding used by all later calls.
	 */
	static String charset = "gb2312";

	/*
	 * 将字节流转为String
	 */
	
	private static String readString(InputStream is) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] b = new byte[4096];

		for (int n; (n = is.read(b, 0, b.length)) != -1;)
		{
			baos.write(b, 0, n);
		}

		return new String(baos.toByteArray(), charset);
	}

	/*
	 * 将字节数组转为String
	 */
	
	public static String bytesToString(byte[] bytes) throws IOException
	{
		return readString(new ByteArrayInputStream(bytes));
	}

	/*
	 * 将String转为字节数组
	 */
	
	public static byte[] stringToBytes(String string) throws IOException
	{
		return readBytes(new ByteArrayInputStream(string.getBytes(charset)));
	}

	/*
	 * 将字节流转为字节数组
	 */
	
	private static byte[] readBytes(InputStream is) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] b = new byte[4096];

		for (int n; (n = is.read(b, 0, b.length)) != -1;)
		{
			baos.write(b, 0, n);
		}

		return baos.toByteArray();
	}
}
