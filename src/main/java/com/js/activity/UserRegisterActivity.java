/*
 * Registration form that collects a user name, a password and its confirmation, and a terminal
 * serial number. validateForm checks these in order and shows a toast for the first problem it
 * finds. Clicks on the three buttons go to listener objects that are given this activity. onResume
 * refills the serial box from shared preferences and hides the keyboard. onDestroy clears the
 * barcode held by ApplicationEx.
 */
package com.js.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

/**
 * 此类功能：注册页面activity
 */
public class UserRegisterActivity extends Activity {
	Button leftButton;
	Button rightButton;
	Button scanButton;
	TextView titleView;
	EditText userNameEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	/**
	 * Serial number box; its text is replaced with the stored barcode on every resume.
	 */
	EditText barcodeEdit;
	//注册的用户名、密码等
	String userName;
	String password;
	String confirmPassword;

	// 页面控件共用的点击事件监听
	public OnClickListener leftClickListener = new UserRegisterCancelListener(this);
	//确定按钮监听接口
	public OnClickListener rightClickListener = new UserRegisterSubmitListener(this);
	
	public OnClickListener scanClickListener = new UserRegisterScanListener(this);	//扫码按钮监听接口

	// 校验注册输入，全部合法时返回true，否则提示错误信息
	boolean validateForm() {
		// Checks stop at the first failure: the name must be non-empty and 2 to 20 characters, the
		// password non-empty and 6 to 16 characters, the confirmation non-empty and equal to the
		// password, and the serial non-empty. Example: the name "ab" with a 5-character password
		// fails the length check and shows prompt_password_length_info.
		boolean valid = false;
		// The name and both passwords are kept in fields; the serial is held only in a local
		// variable.
		userName = userNameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		confirmPassword = confirmPasswordEdit.getText().toString();
		String barcode = barcodeEdit.getText().toString();
		if (userName.length() == 0) {
			ToastUtil.showToast(this, R.string.the_user_name_cannot_be_empty);
		} else if (userName.length() >= 2 && userName.length() <= 20) {
			if (password.length() == 0) {
				ToastUtil.showToast(this, R.string.password_can_not_be_empty);
			} else if (password.length() >= 6 && password.length() <= 16) {
				if (confirmPassword.length() == 0) {
					ToastUtil.showToast(this, R.string.confirm_password_can_not_be_empty);
				} else if (!password.equals(confirmPassword)) {
					ToastUtil.showToast(this, R.string.the_two_codes_are_not_consistent);
				} else if (barcode.length() != 0
						&& !barcode.equals(this.getString(R.string.enter_the_intelligent_terminal_serial_number))) {
					valid = true;
				} else {
					ToastUtil.showToast(this, this.getString(R.string.serial_number_can_not_be_empty));
				}
			} else {
				ToastUtil.showToast(this, R.string.prompt_password_length_info);
			}
		} else {
			ToastUtil.showToast(this, R.string.prompt_name_length_info);
		}
		return valid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_register);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		scanButton = (Button) findViewById(R.id.btnScanningEquipment);
		titleView = (TextView) findViewById(R.id.Title);

		userNameEdit = (EditText) findViewById(R.id.etUserName);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.etConfirmPassword);
		barcodeEdit = (EditText) findViewById(R.id.editBoxBarCode);
		leftButton.setText(this.getString(R.string.license_agreement));
		rightButton.setText(this.getString(R.string.ok));
		titleView.setText(this.getString(R.string.user_register));
		// 添加页面控件点击事件监听
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		scanButton.setOnClickListener(scanClickListener);
	}

	@Override
	protected void onDestroy() {
		// Clears the application-wide barcode when this screen is destroyed.
		ApplicationEx.getInstance().setBarcode("");
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
	}

	public void onRestart() {
		super.onRestart();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences file named after the package, key barcode; when nothing is saved the box is
		// set to empty.
		SharedPreferences preferences =  getSharedPreferences(UserRegisterActivity.this.getPackageName(), Activity.MODE_PRIVATE);
		String barcode = preferences.getString("barcode", "");
		barcodeEdit.setText(barcode);
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(UserRegisterActivity.this.INPUT_METHOD_SERVICE);
		// Asks the input method to hide the keyboard through each of the four fields' window
		// tokens.
		imm.hideSoftInputFromWindow(userNameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(confirmPasswordEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(barcodeEdit.getWindowToken(), 0);
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	/**
	 * Handler built with this activity when the object is constructed.
	 */
	Handler handler = new UserRegisterHandler(this);
}
