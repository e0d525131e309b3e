package com.iflytek.speech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.js.ac_orient.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the speech SDK's recogniser (outside code). The real one records the microphone and
 * has the vendor's speech cloud understand the audio; this one calls nothing outside and works on
 * text. A session hears the phrase of the setting (system property) {@value #PHRASE} or, when that
 * is unset, the phrase the user types in a dialog. It understands the phrase with the app's own
 * command words (its string resources: the on/off phrases, the wind speeds and the modes) and a
 * number (the temperature), and reports the result XML the app's parser reads to the listener on
 * the main thread, as the SDK does: onBeginOfSpeech, onEndOfSpeech, onResults, onEnd(null). A
 * session stopped before anything was heard ends with onEnd(SpeechError).
 */
public final class SpeechRecognizer {

	/** The setting that holds the phrase a session hears. */
	public static final String PHRASE = "speech.phrase";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final Context context;

	private SpeechConfig.RATE sampleRate = SpeechConfig.RATE.rate16k;

	/** The listener of the running session; null when none runs. */
	private RecognizerListener listener;

	/** The dialog the phrase is typed in, while it shows. */
	private AlertDialog typing;

	/** What is left of the phrase being understood once the words found so far are taken out. */
	private String rest;

	private SpeechRecognizer(Context context) {
		this.context = context;
	}

	public static SpeechRecognizer createRecognizer(Context context, String params) {
		// The params are ignored here, while the SDK's recognizer takes its setup from them, such
		// as the application's id.
		return new SpeechRecognizer(context);
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
		// The rate is kept but never read here, while the SDK records the microphone at it.
		sampleRate = rate;
	}

	/** Starts a session; a session still running is replaced. */
	public void startListening(final RecognizerListener listener, String grammar, String params, String data) {
		// grammar and params are ignored here, while the SDK uses them to choose what a session
		// recognises and how.
		closeTyping();
		this.listener = listener;
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onBeginOfSpeech();
			}
		});
		String phrase = System.getProperty(PHRASE, "");
		if (phrase.length() > 0) {
			hear(listener, phrase);
			return;
		}
		final EditText text = new EditText(context);
		typing = new AlertDialog.Builder(context).setTitle("Say a command").setView(text).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						typing = null;
						hear(listener, text.getText().toString());
					}
				}).create();
		typing.show();
	}

	/** Ends the running session, if any: with nothing heard, it ends with an error. */
	public void stopListening() {
		closeTyping();
		// Here stopping a running session always ends it with an error, while the SDK's
		// stopListening ends the recording and still delivers the result of what was said.
		final RecognizerListener ended = listener;
		listener = null;
		if (ended != null) {
			mainHandler.post(new Runnable() {
				public void run() {
					ended.onEndOfSpeech();
					ended.onEnd(new SpeechError("Nothing was heard"));
				}
			});
		}
	}

	private void closeTyping() {
		if (typing != null) {
			typing.dismiss();
			typing = null;
		}
	}

	/** The session of the listener hears the phrase, unless it has ended, and ends with its result. */
	private void hear(final RecognizerListener session, String phrase) {
		if (listener != session) {
			return;
		}
		listener = null;
		final ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
		results.add(new RecognizerResult(understand(phrase)));
		mainHandler.post(new Runnable() {
			public void run() {
				session.onEndOfSpeech();
				session.onResults(results, true);
				session.onEnd(null);
			}
		});
	}

	/**
	 * The result XML for a phrase. The on/off phrase alone is a cmd whose value is that phrase.
	 * Otherwise the wind speed, the mode, the on/off phrase (as the switch, open or close) and the
	 * first number (the temperature) that the phrase holds fill an air_control. A phrase that holds
	 * none of them has no focus.
	 */
	private String understand(String phrase) {
		rest = phrase;
		String power = take(R.string.open_the_air_conditioner, R.string.off_the_air_conditioning);
		String wind = take(R.string.windspeed_low, R.string.windspeed_mid, R.string.windspeed_high,
				R.string.windspeed_auto);
		String mode = take(R.string.mode_auto, R.string.mode_cool, R.string.mode_dry, R.string.dehumidifiers,
				R.string.mode_heat, R.string.mode_fan);
		Matcher number = Pattern.compile("\\d+(\\.\\d+)?").matcher(rest);
		String temperature = number.find() ? number.group() : null;

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><result>");
		xml.append(element("rawtext", phrase));
		if (power != null && wind == null && mode == null && temperature == null) {
			xml.append(element("focus", "cmd")).append(element("value", power));
		} else if (power != null || wind != null || mode != null || temperature != null) {
			xml.append(element("focus", "air_control"));
			if (power != null) {
				boolean on = power.equals(context.getString(R.string.open_the_air_conditioner));
				xml.append(element("name", on ? "open" : "close"));
			}
			xml.append(element("fan_speed", wind)).append(element("mode", mode))
					.append(element("temperature", temperature));
		}
		return xml.append("</result>").toString();
	}

	/** The first of the command words that the rest of the phrase holds, taken out of it; or null. */
	private String take(int... words) {
		for (int id : words) {
			String word = context.getString(id);
			Matcher found = Pattern.compile("\\b" + Pattern.quote(word) + "\\b", Pattern.CASE_INSENSITIVE)
					.matcher(rest);
			if (found.find()) {
				rest = rest.substring(0, found.start()) + " " + rest.substring(found.end());
				return word;
			}
		}
		return null;
	}

	private static String element(String tag, String text) {
		if (text == null) {
			return "";
		}
		text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + tag + ">" + text + "</" + tag + ">";
	}
}
