/*
 * Menu screen that passes the terminal's address, port and serial number from its launch extras on
 * to one of three maintenance screens. remotePort arrives as a String. launchActivity parses it to
 * an int for the password-set and barcode screens, while openResetPassword forwards it unchanged
 * as a String and starts that screen for a result.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;

public class PasswordBarcodeMaintenanceActivity extends Activity {
	RelativeLayout userRegistLayout = null;
	RelativeLayout resetPasswordLayout = null;
	RelativeLayout rebindLayout = null;

	String remoteAddress;
	String remotePort;
	String serialNo;

	Button leftButton = null;
	Button rightButton = null;
	private TextView titleView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.password_barcode_maintenance);

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		remoteAddress = (String) bundle.getSerializable("REMOTEADDRESS");
		// The caller must put REMOTEPORT in as a String; any other type fails this cast.
		remotePort = (String) bundle.getSerializable("REMOTEPORT");
		serialNo = (String) bundle.getSerializable("SERIALNO");

		leftButton = (Button) this.findViewById(R.id.LeftButton);
		leftButton.setText(R.string.device_set_btn_return);

		rightButton = (Button) this.findViewById(R.id.RightButton);
		// INVISIBLE hides the button but keeps its space, so the header layout does not shift.
		rightButton.setVisibility(View.INVISIBLE);

		userRegistLayout = (RelativeLayout) this
				.findViewById(R.id.rlUserRegist);

		resetPasswordLayout = (RelativeLayout) this
				.findViewById(R.id.rlResetPassword);
		rebindLayout = (RelativeLayout) this.findViewById(R.id.rlRebind);

		titleView = (TextView) this.findViewById(R.id.Title);
		titleView.setText(R.string.device_set_view_title);

		leftButton.setOnClickListener(clickListener);
		userRegistLayout.setOnClickListener(clickListener);
		resetPasswordLayout.setOnClickListener(clickListener);
		rebindLayout.setOnClickListener(clickListener);
	}

	/**
	 * Dispatches on the identity of the clicked view; the hidden right button has no listener.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == leftButton) {
				finish();
			} else if (v == userRegistLayout) {
				openTerminalPasswordSet();
			} else if (v == resetPasswordLayout) {
				openResetPassword();
			} else if (v == rebindLayout) {
				openBarcodeMaintenance();
			}
		}
	};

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
	public void onResume() {
		super.onResume();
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

	@Override
	public void onWindowFocusChanged(boolean bFocused) {
		super.onWindowFocusChanged(bFocused);
	}

	// 启动activity
	private void launchActivity(Activity activity, Class<?> clazz) {
		// Integer.parseInt throws when the port text is null or not a number; "20088" becomes
		// 20088.
		int port = Integer.parseInt(remotePort);
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		Bundle bundle = new Bundle();
		bundle.putSerializable("REMOTEADDRESS", remoteAddress);
		bundle.putInt("REMOTEPORT", port);
		bundle.putSerializable("SERIALNO", serialNo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	// 调用重置密码activity
	public final void openResetPassword() {
		Intent intent = new Intent();
		intent.setClass(this, ResetPasswordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("REMOTEADDRESS", remoteAddress);
		// Unlike launchActivity, this passes the port on as the original String.
		bundle.putSerializable("REMOTEPORT", remotePort);
		bundle.putSerializable("SERIALNO", serialNo);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 0);
	}

	// 终端密码设置
	public final void openTerminalPasswordSet() {
		launchActivity(this, TerminalPasswordSetActivity.class);
	}

	// 二维码维护
	public final void openBarcodeMaintenance() {
		launchActivity(this, BarcodeMaintenanceEquipmentActivity.class);
	}
}
