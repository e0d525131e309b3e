/*
 * Declares native entry points for a protocol library handle (load, open, close, error text and
 * id), XML-to-UART conversion and back, and AES encode, decode and size calculation. The class
 * itself makes no System.loadLibrary call.
 */
package com.js.utility;

public class Jni {

	public native int LibTreatyLoad();

	public native int LibTreatyUnLoad();

	public native void LibTreatyOpen(int handle);

	public native int LibTreatyClose();

	public native String LibTreatyGetErrStr();

	public native int LibTreatyGetErrID();

	public native int LibTreatyXml2Uart(byte[] xmldata, int xmllen, byte[] uartdata, int[] uartlen);

	public native int LibTreatyUart2Xml(int type, byte[] uartdata, int uartlen, byte[] xmldata, int[] xmllen);

	public native int AesEncode(byte[] input, byte[] key, int length, byte[] output, int mode);

	public native int CalcAesSize(int inputLen);

	public native int AesDecode(byte[] input, byte[] key, int length, byte[] output, int mode);
}
