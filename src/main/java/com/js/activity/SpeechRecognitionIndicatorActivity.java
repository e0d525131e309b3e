/*
 * Shows voice recognition hints one page at a time: onCreate loads a string-array resource into
 * prompts, sets promptIndex to 0 and shows the first hint in promptText. The title-bar buttons,
 * the previous and next buttons and the checkbox are wired to listener classes built with this
 * activity, which work on the package-private fields prompts, promptIndex and listenMode.
 */
package com.js.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.js.ac_orient.R;

// voice recognition indicator
public class SpeechRecognitionIndicatorActivity extends Activity {
	Button leftButton;
	Button rightButton;
	TextView title;
	Button prevPageButton;
	Button nextPageButton;	
	CheckBox closePromptCheckBox;
	TextView promptText;
	
	// click listener
	public View.OnClickListener leftClickListener = new PromptOkClickListener(this);
	public View.OnClickListener rightClickListener = new PromptCloseClickListener(this);
	public View.OnClickListener prevPageClickListener = new PreviousClickListener(this);
	public View.OnClickListener nextPageClickListener = new NextClickListener(this);
	public CompoundButton.OnCheckedChangeListener promptCheckedListener = new VoiceToggleListener(this);
	
	
	// display prompts
	String[] prompts;
	/**
	 * Position in prompts of the hint currently shown; onCreate starts it at 0.
	 */
	int promptIndex;

	/**
	 * The "ActivityIndex" extra; when it is not 0, the left button starts listening as it closes.
	 */
	int listenMode;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.voice_reco_prompt);
		
		
		leftButton = (Button)findViewById(R.id.LeftButton);
		rightButton = (Button)findViewById(R.id.RightButton);
		title = (TextView)findViewById(R.id.Title);
		prevPageButton = (Button)findViewById(R.id.btnPrevPage); 
		nextPageButton = (Button)findViewById(R.id.btnNextPage);
		closePromptCheckBox = (CheckBox)findViewById(R.id.cbCloseVoiceRecoPrompt);
		promptText = (TextView)findViewById(R.id.tvVoiceRecoPrompt);
		// Defaults to 0 when the intent has no "ActivityIndex" extra.
		listenMode = getIntent().getIntExtra("ActivityIndex", 0);		

		// set click listener
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		prevPageButton.setOnClickListener(prevPageClickListener);
		nextPageButton.setOnClickListener(nextPageClickListener);	
		
		closePromptCheckBox.setOnCheckedChangeListener(promptCheckedListener);
		// init components display
		leftButton.setText(getString(R.string.air_conditioning_control));
		rightButton.setText(getString(R.string.close));
		title.setText(getString(R.string.text_isr_category));
		
		//get voice recognition prompts
		prompts = this.getResources().getStringArray(R.array.speech_recognition_indication_array);
		
		// init prompts display
		promptIndex = 0;
		// With an empty array the text view keeps whatever the layout gave it, and no index is
		// read.
		if(prompts.length > 0){
			promptText.setText(prompts[promptIndex]);
		}	
	}
	
	/**
	 * The lifecycle overrides from here down only call the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}	
}
