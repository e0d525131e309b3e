/*
 * Builds a titlebar screen with a back button and four action buttons. All five are handled by one
 * shared UserManagementClickListener, and the on...Button methods start the matching screen.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * 用户管理: the login screen's settings. Its three buttons open the terminal list with
 * OperateCode "0" (log in through the terminal at home), "1" (put the terminal on the home Wi-Fi)
 * and "2" (the terminal's password and barcodes); the fourth sets up a terminal from its serial
 * number, joining its set-up hotspot first.
 */
public class UserManagementActivity extends Activity {

	Button backButton;
	Button firstButton;
	Button secondButton;
	Button thirdButton;
	Button fourthButton;

	/**
	 * The code is put as a Serializable String under OperateCode. It is the only thing that
	 * differs between the first three buttons, which open the same TerminalListActivity.
	 */
	private void openTerminalList(String operateCode) {
		Intent intent = new Intent(this, TerminalListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("OperateCode", operateCode);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	final void onFirstButton() {
		openTerminalList("0");
	}

	final void onSecondButton() {
		openTerminalList("1");
	}

	final void onThirdButton() {
		openTerminalList("2");
	}

	/**
	 * Passes only a title extra, the new-terminal setup text, and no OperateCode.
	 */
	final void onFourthButton() {
		Intent intent = new Intent(this, InputTerminalSerialnoPasswordActivity.class);
		intent.putExtra("title", getString(R.string.new_terminal_setup));
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because a window feature cannot be requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_management);

		// The left titlebar button is labelled with the login text and acts as the way back. The
		// right one is made invisible but still takes up its space in the layout.
		backButton = (Button) findViewById(R.id.LeftButton);
		backButton.setText(getString(R.string.login));
		findViewById(R.id.RightButton).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.user_management));
		firstButton = (Button) findViewById(R.id.btnFirst);
		secondButton = (Button) findViewById(R.id.btnSecond);
		thirdButton = (Button) findViewById(R.id.btnThird);
		fourthButton = (Button) findViewById(R.id.btnFourth);

		// One listener instance serves all five buttons, so it has to tell them apart by the view
		// that was clicked.
		View.OnClickListener clickListener = new UserManagementClickListener(this);
		backButton.setOnClickListener(clickListener);
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		thirdButton.setOnClickListener(clickListener);
		fourthButton.setOnClickListener(clickListener);
	}
}
