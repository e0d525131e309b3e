/*
 * Holds the values read from a response element: code, the encry attribute as encrypted, and
 * result, plus an int status.
 */
package com.js.data;

public class Response {

	/**
	 * Defaults to 0; neither response handler in this package sets it.
	 */
	private int status;
	private String code;
	private String encrypted;
	private String result;

	public final void setStatus(int status) {
		this.status = status;
	}
	
	public final int getStatus() {
		return this.status;
	}
	
	public final String getCode() {
		return this.code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getEncrypted() {
		return this.encrypted;
	}

	public final void setEncrypted(String encrypted) {
		this.encrypted = encrypted;
	}

	public final String getResult() {
		return this.result;
	}

	public final void setResult(String result) {
		this.result = result;
	}
}
