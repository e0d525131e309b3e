/*
 * Account menu: one click listener routes the five buttons to goBack, the username and password
 * screens, rebind, or logout. The edit and rebind screens open on top of this one, so returning
 * from them lands here again. Logout only shows a confirmation, and its OK and Cancel buttons
 * belong to separate listeners built with this activity.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * 帐号管理: change the user name, change the password, rebind a terminal, or log out.
 */
public class ModifyUsernamePasswordActivity extends Activity {

	Button backButton;
	Button modifyUsernameButton;
	Button modifyPasswordButton;
	Button rebindButton;
	Button logoutButton;

	/**
	 * Built with this activity, and shared by all five buttons registered in onCreate.
	 */
	private View.OnClickListener clickListener = new ModifyUsernamePasswordClickListener(this);

	/**
	 * Finishing returns to the screen that started this one.
	 */
	final void goBack() {
		finish();
	}

	/**
	 * Plain intents with no extras; the username screen reads the account from ApplicationEx
	 * itself.
	 */
	final void openModifyUsername() {
		startActivity(new Intent(this, ModifyUsernameActivity.class));
	}

	final void openModifyPassword() {
		startActivity(new Intent(this, ModifyPasswordActivity.class));
	}

	final void openRebind() {
		startActivity(new Intent(this, RebindActivity.class));
	}

	/**
	 * Asks before logging out; OK goes to the login screen.
	 */
	final void logout() {
		// Nothing changes until a button is pressed, and the dialog stays cancelable, so Back just
		// closes it.
		new AlertDialog.Builder(this).setTitle(getString(R.string.prompt))
				.setMessage(getString(R.string.prompt10))
				.setPositiveButton(getString(R.string.ok), new ModifyUsernamePasswordConfirmListener(this))
				.setNegativeButton(getString(R.string.cancel), new ModifyUsernamePasswordCancelListener(this))
				.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modify_username_password);

		backButton = (Button) findViewById(R.id.LeftButton);
		backButton.setText(getString(R.string.more_settings));
		// INVISIBLE keeps the button's layout space, unlike GONE, so the bar keeps its layout.
		findViewById(R.id.RightButton).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.user_settings));
		modifyUsernameButton = (Button) findViewById(R.id.btnModifyUsername);
		modifyPasswordButton = (Button) findViewById(R.id.btnModifyPassword);
		rebindButton = (Button) findViewById(R.id.btnRebind);
		logoutButton = (Button) findViewById(R.id.btnLogout);

		backButton.setOnClickListener(clickListener);
		modifyUsernameButton.setOnClickListener(clickListener);
		modifyPasswordButton.setOnClickListener(clickListener);
		rebindButton.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
	}
}
