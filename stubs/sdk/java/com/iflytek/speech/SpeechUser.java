package com.iflytek.speech;

import android.content.Context;

/**
 * Stand-in for the speech SDK's account (outside code). The real one logs in to the vendor's
 * speech cloud; this one calls nothing outside and only remembers that a login was made and with
 * which parameters.
 */
public final class SpeechUser {

	private static final SpeechUser user = new SpeechUser();

	private String params;

	public static SpeechUser getUser() {
		return user;
	}

	/** The last argument is the SDK's login listener; the app passes null. */
	public boolean login(Context context, String name, String password, String params, Object listener) {
		this.params = params;
		return true;
	}
}
