/*
 * Shows one device's name and code in two edit fields, with a close button and a confirm button
 * whose listeners, like the handler, are separate classes that receive this activity. On first
 * creation the connection details (address, port, serial number) and the device fields come from
 * the starting intent's extras; on recreation they come from the saved bundle.
 */
package com.js.activity;

import android.app.Activity;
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

public class BarcodeMaintenanceActivity extends Activity {
	private Button leftButton = null;
	private Button rightButton = null;
	EditText deviceNameEdit = null;
	EditText serialNoEdit = null;
	private TextView titleText = null;
	private RelativeLayout headLayout = null;
	String remoteAddress = "";
	int remotePort = 20086;
	String serialNumber = "";
	private String version = "";
	private String deviceName = "";
	private String deviceSerialNumber = "";
	String deviceType = "";
	/**
	 * Built when the activity object is constructed, so each listener holds this instance before
	 * onCreate runs; onCreate attaches them to the buttons.
	 */
	public View.OnClickListener leftClickListener = new BarcodeMaintenanceCloseListener(
			this);
	Handler handler = new BarcodeMaintenanceHandler(this);

	public View.OnClickListener rightClickListener = new BarcodeMaintenanceSubmitListener(
			this);

	/**
	 * Restores the fields that onSaveInstanceState writes; version is not among them. deviceName
	 * must come back non-null, because onCreate calls length() on it.
	 */
	private void restoreState(Bundle savedInstanceState) {
		remotePort = savedInstanceState.getInt("m_iRemotePort");
		remoteAddress = savedInstanceState.getString("m_strRemoteAddress");
		serialNumber = savedInstanceState.getString("m_strSerialNumber");
		deviceName = savedInstanceState.getString("deviceName");
		deviceSerialNumber = savedInstanceState.getString("deviceSerialNumber");
		deviceType = savedInstanceState.getString("deviceType");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.barcode_maintenance);

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			// The extras bundle must be present, because every key is read without a null check; a
			// missing string extra yields null.
			Bundle b = getIntent().getExtras();
			remoteAddress = ((String) b.getSerializable("REMOTEADDRESS"));
			// Bundle.getInt returns 0 when REMOTEPORT is absent, which replaces the 20086 starting
			// value.
			remotePort = b.getInt("REMOTEPORT");
			serialNumber = ((String) b.getSerializable("SERIALNO"));
			version = ((String)b.getSerializable("VERSION"));
			deviceName = ((String) b.getSerializable("NAME"));
			deviceSerialNumber = ((String) b.getSerializable("CODE"));
			deviceType = ((String) b.getSerializable("TYPE"));
		}

		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		deviceNameEdit = (EditText) findViewById(R.id.etDeviceName);
		titleText = (TextView) findViewById(R.id.Title);
		serialNoEdit = (EditText) findViewById(R.id.etSerialNo);

		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);

		headLayout.setBackgroundResource(R.drawable.navigationbar1);
		leftButton.setBackgroundResource(R.drawable.leftbutton_background);
		rightButton.setBackgroundResource(R.drawable.rightbutton_background);

		deviceNameEdit.setText(deviceName);
		deviceNameEdit.setFocusable(true);

		// Puts the cursor after the last character, for example at 4 for a four-letter name.
		deviceNameEdit.setSelection(deviceName.length());

		serialNoEdit.setText(deviceSerialNumber);
		titleText.setText(getString(R.string.barcode_maintenance));
		leftButton.setText(getString(R.string.barcode_list));
		rightButton.setText(getString(R.string.ok));
	}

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
		restoreState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides any soft keyboard open for the window of either edit field each time the screen
		// returns to the foreground.
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(deviceNameEdit.getWindowToken(), 0);
		m.hideSoftInputFromWindow(serialNoEdit.getWindowToken(), 0);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("m_iRemotePort", remotePort);
		outState.putString("m_strRemoteAddress", remoteAddress);
		outState.putString("m_strSerialNumber", serialNumber);
		outState.putString("deviceName", deviceName);
		outState.putString("deviceSerialNumber", deviceSerialNumber);
		outState.putString("deviceType", deviceType);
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
