package com.iflytek.speech;

import java.util.ArrayList;

/**
 * Stand-in for the speech SDK's recognition callbacks (outside code): the six the app's listener
 * implements. SpeechRecognizer calls them on the main thread.
 */
public interface RecognizerListener {

	void onBeginOfSpeech();

	void onCancel();

	void onEnd(SpeechError error);

	void onResults(ArrayList results, boolean isLast);

	void onVolumeChanged(int volume);

	void onEndOfSpeech();
}
