/*
 * Collects the current name, the new name and the password for a username change, and onCreate
 * prefills the current name from ApplicationEx. The submit listener and requestHandler are built
 * with this activity; checkInput and saveAccountInfo are not called within this class.
 * saveAccountInfo writes the new name into the same private "user" file that LoginActivity reads
 * when it starts.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 修改用户名: the current name (emailInput), the new name (usernameInput) and the password
 * (newUsernameInput), in the order ApiHelper.modifyUsername hands them to the cloud.
 */
public class ModifyUsernameActivity extends Activity {

	EditText emailInput;
	EditText usernameInput;
	EditText newUsernameInput;

	Handler requestHandler = new ModifyUsernameHandler(this);

	final boolean checkInput() {
		// Both name fields share one message: a blank current name or a blank new name shows the
		// empty-name toast, and the password field is checked only after both names pass.
		if (emailInput.getText().toString().trim().length() == 0
				|| usernameInput.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this, R.string.the_user_name_cannot_be_empty);
			return false;
		}
		if (newUsernameInput.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this, R.string.password_can_not_be_empty);
			return false;
		}
		return true;
	}

	/**
	 * The login screen fills in the name kept in the "user" file.
	 */
	final void saveAccountInfo() throws FileNotFoundException, IOException {
		// The file name has to match LoginActivity's USER_FILE. MODE_PRIVATE replaces the old
		// content with the new name, untrimmed, as UTF-8 bytes.
		FileOutputStream out = openFileOutput("user", Context.MODE_PRIVATE);
		out.write(usernameInput.getText().toString().getBytes("UTF-8"));
		out.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modify_username);

		Button leftButton = (Button) findViewById(R.id.LeftButton);
		leftButton.setText(getString(R.string.user_settings));
		leftButton.setOnClickListener(new ModifyUsernameCloseListener(this));
		Button rightButton = (Button) findViewById(R.id.RightButton);
		rightButton.setText(getString(R.string.confirm));
		rightButton.setOnClickListener(new ModifyUsernameSubmitListener(this));
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.change_username));

		emailInput = (EditText) findViewById(R.id.etOldUsername);
		usernameInput = (EditText) findViewById(R.id.etNewUsername);
		newUsernameInput = (EditText) findViewById(R.id.etPassword);
		// The prefilled name stays editable, so checkInput still checks it like any other field.
		emailInput.setText(ApplicationEx.getInstance().getUsername());
	}
}
