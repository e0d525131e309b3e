/*
 * Collects a user name, password and serial number for rebinding a terminal; the serial field is
 * filled from a scanned barcode. The scan button opens CaptureActivity, and onResume reloads
 * "barcode" from the package-named preferences into the serial field each time the screen comes
 * back. The confirm button goes to RebindOkListener and the handler is a RebindHandler, both given
 * this activity. checkInput validates the fields and keeps the name and password in fields.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

public class RebindActivity extends Activity {
	Button leftButton = null;// 用户设置
	Button rightButton = null;// 确认
	TextView titleView = null;
	EditText userNameEdit = null;
	EditText passwordEdit = null;
	EditText serialNoEdit = null;
	Button scanButton = null;// 二维码识别

	String userName;
	String password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		setContentView(R.layout.rebind);
		leftButton = (Button) this.findViewById(R.id.LeftButton);
		rightButton = (Button) this.findViewById(R.id.RightButton);
		scanButton = (Button) this.findViewById(R.id.btnScanningEquipment);
		titleView = (TextView) this.findViewById(R.id.Title);
		userNameEdit = (EditText) this.findViewById(R.id.etUserName);
		passwordEdit = (EditText) this.findViewById(R.id.etPassword);
		serialNoEdit = (EditText) this.findViewById(R.id.etSerialNo);

		leftButton.setText(getString(R.string.user_settings));
		rightButton.setText(getString(R.string.ok));
		titleView.setText(getString(R.string.rebind));

		leftButton.setOnClickListener(userSettingsListener);
		rightButton.setOnClickListener(okListener);
		scanButton.setOnClickListener(scanListener);

	}

	// 检查用户名、密码和序列号输入是否有效
	boolean checkInput() {
		// Checks the name, then the password, then the serial number, and shows a toast only for
		// the first one that fails. The serial is also rejected when it equals the prompt text.
		// For example, name "a" with an empty password shows the password toast and returns false.
		boolean result = false;
		userName = userNameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		if (userName.length() == 0) {
			ToastUtil.showToast(this, R.string.the_user_name_cannot_be_empty);
		} else if (password.length() == 0) {
			ToastUtil.showToast(this, R.string.password_can_not_be_empty);
		} else {
			String serialNo = serialNoEdit.getText().toString();
			if (serialNo.length() != 0
					&& !serialNo.equals(getString(R.string.enter_the_intelligent_terminal_serial_number))) {
				result = true;
			} else {
				ToastUtil.showToast(this, getString(R.string.serial_number_can_not_be_empty));
			}
		}
		return result;
	}

	public View.OnClickListener userSettingsListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	public View.OnClickListener okListener = new RebindOkListener(this);

	public View.OnClickListener scanListener = new View.OnClickListener() {
		public void onClick(View v) {
			// 启动条码扫描activity
			Intent intent = new Intent();
			intent.setClass(RebindActivity.this, CaptureActivity.class);
			RebindActivity.this.startActivity(intent);
		}
	};

	@Override
	protected void onDestroy() {
		// The application's barcode is cleared when the screen is destroyed, so a later scan
		// starts from an empty value there.
		ApplicationEx.getInstance().setBarcode("");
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
	protected void onResume() {
		super.onResume();
		String barcodeText = getSharedPreferences(this.getPackageName(),
				Activity.MODE_PRIVATE).getString("barcode", "");

		// Overwrites whatever was typed in the serial field with the stored barcode; when no
		// barcode was saved, the field becomes "".
		serialNoEdit.setText(barcodeText);
		// The soft keyboard is hidden for each of the three input fields when the screen resumes.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(userNameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(serialNoEdit.getWindowToken(), 0);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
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

	Handler connectHandler = new RebindHandler(this);
}
