/*
 * Collects a device serial number and password, checks the serial's length and starts
 * NewTerminalSetActivity with both plus connection settings in a bundle. On every resume the
 * serial field is refilled from the saved "barcode" preference. When autoSubmitPending is set and
 * that value has 22 characters, submission happens without a tap. The accepted serial is also
 * stored on the application object and cleared again when the screen is destroyed.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

/**
 * 输入终端序列号和密码的界面
 */
public class InputTerminalSerialnoPasswordActivity extends Activity {
	// UI components
	private Button leftButton = null; // 返回按钮
	private Button rightButton = null; // 下一步的按钮
	private Button scanButton = null; // 输入序列号的扫描按钮
	private EditText serialInput = null;// 输入的序列号
	private EditText passwordInput = null; // 输入的密码
	private TextView titleView = null; // 标题栏
	private RelativeLayout headLayout = null; // 标题栏区域
	
	
	/* ***********************************************************************/
	/* **********************[ UI Events ] *********************************/
	private TextView instructionView = null;
	/**
	 * When true, the next onResume submits a saved 22-character barcode. onResume resets it before
	 * submitting, so each setting triggers at most one automatic submit.
	 */
	boolean autoSubmitPending = false;
	/**
	 * 返回按钮的点击事件
	 */
	public View.OnClickListener leftClickListener = new InputTerminalFinishListener(this);
	
	/**
	 * 下一步按钮的点击事件
	 */
	public View.OnClickListener rightClickListener = new InputTerminalSubmitListener(this);

	/**
	 * 进入扫描界面的点击事件
	 */
	public View.OnClickListener scanClickListener = new InputTerminalCaptureClickListener(this);

/**
 * 校验序列号，并进入NewTerminalSetActivity
 */
	public final void submitSerialNumber() {
		String barCode = this.serialInput.getText().toString();
		if(barCode == null ){
			ToastUtil.showToast(InputTerminalSerialnoPasswordActivity.this, getString(R.string.prompt_input_bottom_sn_error));
			this.serialInput.setText("");
			this.serialInput.requestFocus();
			return;
		}
		// Only an exact length of 22 passes. Empty, shorter or longer input shows the same error,
		// clears the field and refocuses it without launching anything.
		if ( barCode.length() != 22) {
			ToastUtil.showToast(InputTerminalSerialnoPasswordActivity.this, getString(R.string.prompt_input_bottom_sn_error));
			this.serialInput.setText("");
			this.serialInput.requestFocus();
			return;
		}
		
		String password = this.passwordInput.getText().toString();
		// The serial is placed on the application object before the next screen starts, and
		// onDestroy resets it to an empty string.
		ApplicationEx.getInstance().setBarcode(barCode);
		
		// 如果密码不填，那么就默认按照12345678来设置
		if (password.length() <= 0) {
			password = "12345678";
		}
		String v2Selected = "1.0";
		if ("1.0".equals(v2Selected)) {
			//旧版本
			com.js.activity.ApplicationEx.getInstance().newVersion = false;
		}  else if ("1.1".equals(v2Selected)) {
			//新版本
			com.js.activity.ApplicationEx.getInstance().newVersion = true;
		} else {
			com.js.activity.ApplicationEx.getInstance().newVersion = false;
		}
		Intent intent = new Intent();
		intent.setClass(InputTerminalSerialnoPasswordActivity.this, com.js.activity.NewTerminalSetActivity.class);
		
		Bundle bundle = new Bundle();
		// The remote address can be overridden with the terminal.hotspot.address system property,
		// and the built-in default applies otherwise. The port, serial, version "1.0" and password
		// travel in the same bundle.
		bundle.putSerializable("REMOTEADDRESS", System.getProperty("terminal.hotspot.address", "192.168.31.1"));
		bundle.putInt("REMOTEPORT", ResultHelper.parseIntOrDefault("20088"));
		bundle.putSerializable("SERIALNO", barCode);
		bundle.putSerializable("VERSION", "1.0");
		bundle.putSerializable("PASSWORD", password);
		intent.putExtras(bundle);
		// Started for a result with request code 0.
		startActivityForResult(intent, 0);
	}

	/* ************************************************************************/
	/* **********************[ Activity Events ] *****************************/
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.input_terminal_serialno_password);
		// 变量初始化
		headLayout = (RelativeLayout) this.findViewById(R.id.rlHead);
		leftButton = (Button) this.findViewById(R.id.LeftButton);
		rightButton = (Button) this.findViewById(R.id.RightButton);
		titleView = (TextView) this.findViewById(R.id.Title);
		scanButton = (Button) this.findViewById(R.id.btnScanningEquipment);
		serialInput = (EditText) this.findViewById(R.id.etTerminalSerialNumber);
		passwordInput = (EditText) this.findViewById(R.id.etTerminalPassword);
		instructionView = (TextView)findViewById(R.id.tvAutoCodeInstructions);
		
		// 监听器赋给按钮
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		scanButton.setOnClickListener(scanClickListener);
		// 标题
		headLayout.setBackgroundResource(R.drawable.navigationbar1);
		leftButton.setText(this.getString(R.string.btn_up_step));
		rightButton.setText(this.getString(R.string.btn_next_step));
		Intent intent = this.getIntent();
		String title = "";
		// 如果在intent中有传递标题，那么设置成其他标题
		if (intent.hasExtra("title")) {
			// Without a "title" extra the title bar stays empty.
			title = intent.getStringExtra("title");
		}
		titleView.setText(title);
		passwordInput.setText("12345678");
	}

	@Override
	public void onDestroy() {
		// Clears the serial published by submitSerialNumber so it does not outlast this screen.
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
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		boolean needSave = false;
		SharedPreferences sp = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);
		// Each resume replaces the field's text with the saved barcode, or with empty text when
		// none is stored, so anything typed earlier is lost.
		String barcode = sp.getString("barcode", "");
        serialInput.setText(barcode);
        instructionView.setVisibility(View.INVISIBLE);
        
		// 如果序列号不为空并且长度为22位那么就显示下一步
		if (barcode != null && barcode.length() == 22 && autoSubmitPending) {
			autoSubmitPending = false;
			needSave = true;
			submitSerialNumber();
		}
		// The keyboard is hidden unless an automatic submit was just started.
		if (!needSave){
			hideSoftBoard();
		}
    }

	/** Hides the soft keyboard for both fields. */
	final void hideSoftBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses each field's window token, so the keyboard is hidden whichever field had focus.
		imm.hideSoftInputFromWindow(this.serialInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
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
