package com.iflytek.speech;

/**
 * Stand-in for the speech SDK's configuration constants (outside code): the four sample rates the
 * recognition settings offer.
 */
public final class SpeechConfig {

	public enum RATE {
		rate8k, rate11k, rate16k, rate22k
	}

	private SpeechConfig() {
	}
}
