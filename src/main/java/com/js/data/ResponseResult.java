/*
 * A Response subtype adding no fields, built by ResponseResultHandler.
 */
package com.js.data;

public final class ResponseResult extends Response {
	
	public ResponseResult() {
		super();
	}
}
