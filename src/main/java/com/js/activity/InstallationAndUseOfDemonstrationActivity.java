/*
 * A static page. onCreate sets the layout and title bar, hides the right button, and wires the
 * left button, labelled with the help screen's title, to InstallationDemoClickListener.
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
 * 安装使用演示: how to install and use the terminal.
 */
public class InstallationAndUseOfDemonstrationActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.installation_demonstration);

		Button leftButton = (Button) findViewById(R.id.LeftButton);
		leftButton.setText(getString(R.string.system_help));
		leftButton.setOnClickListener(new InstallationDemoClickListener(this));
		// INVISIBLE rather than GONE, so the button's space in the bar is kept.
		findViewById(R.id.RightButton).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.installation_and_use));
	}
}
