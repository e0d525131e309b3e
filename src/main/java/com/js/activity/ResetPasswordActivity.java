/*
 * Collects a user name, serial number and new password (typed twice), checks them on the device,
 * and only then passes them to ApiHelper.startTask together with a progress dialog, the handler
 * and the remote address and port. onCreate must run first, because it reads the "REMOTEADDRESS",
 * "REMOTEPORT" and "SERIALNO" extras and binds the input views that submitReset reads. Both
 * title-bar buttons share one click listener built with this activity, so that listener receives
 * the clicked view and must tell the two buttons apart.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.ToastUtil;

public class ResetPasswordActivity extends Activity {
	// ui elements
	EditText userNameInput = null;
	EditText passwordInput = null;
	EditText confirmPasswordInput = null;
	EditText serialNoInput = null;
	/**
	 * Serial number from the launching intent, shown in serialNoInput; submitReset sends the
	 * field's current text, so whatever the user types there replaces this value.
	 */
	String serialNo;
	RelativeLayout headLayout = null;
	Button closeScreen = null;
	Button rightButton = null;
	TextView title = null;

	/**
	 * Read from the intent extras in onCreate and handed unchanged to ApiHelper.startTask on each
	 * submit.
	 */
	String remoteAddress;
	String remotePort;

	// click listener
	private View.OnClickListener clickListener = new ResetPasswordClickListener(this);
	// handler
	Handler handler = new ResetPasswordHandler(this);
	

	// close activity
	public final void closeScreen() {
		finish();
	}

	// submit reset password
	public final void submitReset() {
		// The do/while(false) block lets each failed check break out early, so only the first
		// failing rule shows a toast and isOk stays false.
		boolean isOk = false;
		String username_getit = userNameInput.getText().toString();
		// The serial number is not validated here; an empty field is sent as an empty string.
		String serialNo_getit = serialNoInput.getText().toString();
		String pwdNew_getit = passwordInput.getText().toString();
		String pwdConfirm_getit = confirmPasswordInput.getText().toString();

		// check password
		do {
			if (username_getit.length() == 0) {
				ToastUtil.showToast(this, getString(R.string.the_user_name_cannot_be_empty));
				break;
			}
			
			if (pwdNew_getit.length() == 0) {
				ToastUtil.showToast(this, getString(R.string.new_password_can_not_be_empty));
				break;
			}

			// Accepted lengths are 6 through 16 inclusive: "abcde" (5) is rejected, "abcdef" (6)
			// passes, and a 17-character password is rejected.
			if (pwdNew_getit.length() < 6 || pwdNew_getit.length() > 16) {
				ToastUtil.showToast(this, R.string.prompt_password_length_info);
				break;
			}

			if (pwdConfirm_getit.length() == 0) {
				ToastUtil.showToast(this, R.string.confirm_password_can_not_be_empty);
				break;
			}

			// Exact, case-sensitive comparison, so "Abc123" and "abc123" count as different.
			if (!pwdNew_getit.equals(pwdConfirm_getit)) {
				ToastUtil.showToast(this, R.string.the_two_codes_are_not_consistent);
				break;
			}

			isOk = true;
		} while (false);

		// if input is Ok, then reset password
		if (isOk) {
			String waitText = ApplicationEx.getInstance()
					.getInProcessText(R.string.is_the_password_reset);
			// The dialog has an empty title and is handed to the task together with handler.
			ProgressDialog pd = ProgressDialog.show(this, "", waitText);
			ApiHelper.startTask(pd, handler, this, username_getit, serialNo_getit, pwdNew_getit, remoteAddress, remotePort);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reset_password);
		
		// Each extra is cast to String, so the launching intent must supply String values under
		// these keys.
		Bundle bundle = getIntent().getExtras();
		remoteAddress = (String) bundle.getSerializable("REMOTEADDRESS");
		remotePort = (String) bundle.getSerializable("REMOTEPORT");
		serialNo = (String) bundle.getSerializable("SERIALNO");

		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		closeScreen = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		title = (TextView) findViewById(R.id.Title);
		userNameInput = (EditText) findViewById(R.id.etUserName);
		passwordInput = (EditText) findViewById(R.id.etPassword);
		confirmPasswordInput = (EditText) findViewById(R.id.etConfirmPassword);
		serialNoInput = (EditText) findViewById(R.id.etSerialNo);

		headLayout.setBackgroundResource(R.drawable.navigationbar1);
		closeScreen.setBackgroundResource(R.drawable.setup_return_button_background);
		rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
		
		serialNoInput.setText(serialNo);

		closeScreen.setText(getString(R.string.terminal_settings));
		rightButton.setText(getString(R.string.ok));
		title.setText(getString(R.string.reset_password));

		// set click listener
		closeScreen.setOnClickListener(clickListener);
		// Both buttons use the same listener instance.
		rightButton.setOnClickListener(clickListener);
	}

	// Override methods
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
		// hide soft keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs on every resume, so the soft keyboard is hidden when the screen first appears and
		// again when the user returns to it.
		imm.hideSoftInputFromWindow(userNameInput.getWindowToken(),0);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),0);
		imm.hideSoftInputFromWindow(confirmPasswordInput.getWindowToken(),0);
		imm.hideSoftInputFromWindow(serialNoInput.getWindowToken(),0);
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
