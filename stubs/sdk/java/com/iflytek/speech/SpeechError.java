package com.iflytek.speech;

/**
 * Stand-in for the speech SDK's error (outside code): a session that ended badly. A session that
 * ends well reports null instead.
 */
public class SpeechError extends Exception {

	public SpeechError(String message) {
		super(message);
	}
}
