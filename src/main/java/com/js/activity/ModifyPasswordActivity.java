/*
 * Collects the old password and the new one for a password change. The submit listener and
 * requestHandler are both built with this activity; checkInput and saveAccountInfo are not called
 * within this class. saveAccountInfo touches the local USER_INFO data only when the logged-in
 * account has a saved record.
 */
package com.js.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.db.DbTables;
import com.js.utility.DatabaseHelper;
import com.js.utility.ToastUtil;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 修改密码: the old password (emailInput) and the new one (passwordInput), in the order
 * ApiHelper.modifyPassword hands them to the cloud.
 */
public class ModifyPasswordActivity extends Activity {

	EditText emailInput;
	EditText passwordInput;

	Handler requestHandler = new ModifyPasswordHandler(this);

	/**
	 * Checks the fields in order and stops at the first blank one, so only one toast shows; input
	 * made only of whitespace counts as blank.
	 */
	final boolean checkInput() {
		if (emailInput.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this, R.string.password_can_not_be_empty);
			return false;
		}
		if (passwordInput.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this, R.string.new_password_can_not_be_empty);
			return false;
		}
		return true;
	}

	/**
	 * A saved user keeps the new password, remembered as it was before.
	 */
	final void saveAccountInfo() throws FileNotFoundException, IOException {
		// The account name comes from ApplicationEx and not from any field, so the record updated
		// is the one for the logged-in name.
		String userName = ApplicationEx.getInstance().getUsername();
		// An account that was never saved locally has no row to update, so nothing is written.
		if (!DbTables.hasRecords(this, userName)) {
			return;
		}
		Cursor cursor = DatabaseHelper.queryUserInfo(this, userName);
		// hasRecords was checked first, so moveToFirst is expected to land on a row, and the flag
		// of the first matching row is used.
		cursor.moveToFirst();
		int remember = cursor.getInt(cursor.getColumnIndex("USER_FLAG"));
		cursor.close();
		// The new password is stored as typed, without trimming, together with the flag that was
		// read back.
		DbTables.updateUserPassword(this, userName, passwordInput.getText().toString(), remember);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modify_password);

		Button leftButton = (Button) findViewById(R.id.LeftButton);
		leftButton.setText(getString(R.string.user_settings));
		leftButton.setOnClickListener(new ModifyPasswordCloseListener(this));
		Button rightButton = (Button) findViewById(R.id.RightButton);
		rightButton.setText(getString(R.string.confirm));
		rightButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.change_password));

		emailInput = (EditText) findViewById(R.id.etOldPassword);
		passwordInput = (EditText) findViewById(R.id.etNewPassword);
	}
}
