/*
 * Loads instructions.html from the app's assets into a WebView. The left button is wired to
 * InstructionsViewClickListener, which is built with this activity. handleBack holds the back
 * logic and reads webView.
 */
package com.js.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * 使用说明: the instructions page bundled in assets, in a web view.
 */
public class InstructionsWebView extends Activity {

	Button backButton;
	private WebView webView;

	/**
	 * Back goes to the previous page of the web view, or closes the screen on the first page.
	 */
	final void handleBack() {
		// webView is set only in onCreate, so handleBack must not run before onCreate has.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.instructions);

		backButton = (Button) findViewById(R.id.LeftButton);
		backButton.setText(getString(R.string.system_help));
		backButton.setOnClickListener(new InstructionsViewClickListener(this));
		findViewById(R.id.RightButton).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.instructions));

		webView = (WebView) findViewById(R.id.wvInstructions);
		webView.loadUrl("file:///android_asset/instructions.html");
	}
}
