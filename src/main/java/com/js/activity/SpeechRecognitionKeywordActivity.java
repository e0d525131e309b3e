/*
 * Shows the speech_recognition_keyword layout under a titlebar. The left button is labelled with
 * the system help text and closes the screen; the right button is hidden.
 */
package com.js.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * 语音识别关键字: the words voice control understands.
 */
public class SpeechRecognitionKeywordActivity extends Activity {

	Button button;

	final void onButtonClick() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after the
		// content is set throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.speech_recognition_keyword);

		button = (Button) findViewById(R.id.LeftButton);
		button.setText(getString(R.string.system_help));
		button.setOnClickListener(new KeywordClickListener(this));
		findViewById(R.id.RightButton).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.speech_recognition_keyword));
	}
}
