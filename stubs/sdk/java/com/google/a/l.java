package com.google.a;

import com.google.zxing.Result;

/**
 * Stand-in for the decode result of the barcode-reader client the app embeds (outside code): it
 * wraps the result of the zxing-core library.
 */
public final class l {

	private final Result result;

	public l(Result result) {
		this.result = result;
	}

	/** The decoded text. */
	public String a() {
		return result.getText();
	}
}
