package com.iflytek.speech;

import android.content.Context;

/**
 * Stand-in for the speech SDK's text-to-speech player (outside code). The app creates two and
 * names their voice; it speaks nothing through them, so the stand-in keeps the voice name only.
 */
public final class SynthesizerPlayer {

	private String voiceName;

	private SynthesizerPlayer() {
	}

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String params) {
		return new SynthesizerPlayer();
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}
}
