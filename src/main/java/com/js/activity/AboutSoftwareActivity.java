/*
 * Builds the about page on the shared title-bar layout. The left button, labelled with the help
 * screen's title, is wired to AboutSoftwareFinishListener, and the right button is hidden. The
 * body is a format string filled in with the package's version name.
 */
package com.js.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * 关于本软件: what the app is and its version, with a back button.
 */
public class AboutSoftwareActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_software);

		Button leftButton = (Button) findViewById(R.id.LeftButton);
		leftButton.setText(getString(R.string.system_help));
		leftButton.setOnClickListener(new AboutSoftwareFinishListener(this));
		// INVISIBLE hides the button but keeps its space in the layout.
		findViewById(R.id.RightButton).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.about_this_software));

		// If the package lookup fails, the version stays empty and the text is still shown.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tvAbout)).setText(getString(R.string.about_software_text, version));
	}
}
