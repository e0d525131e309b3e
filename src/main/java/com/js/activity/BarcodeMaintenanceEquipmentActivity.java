/*
 * Shows ApplicationEx's appliance list as rows that react to taps, with a header button to close
 * the screen. On a fresh start it reads the connection details from the intent, clears
 * ApplicationEx.newVersion, and starts an ApiHelper task with a progress dialog and handler. On
 * recreation it restores those details, reloads the network state held by ApplicationEx, and fills
 * the list straight away through loadDeviceList.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.list.BarcodeListAdapter;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

import java.util.ArrayList;

public class BarcodeMaintenanceEquipmentActivity extends Activity {
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleText = null;
	private ListView deviceList = null;
	ArrayList devices = null;
	String remoteAddress = "";
	int remotePort = 20086;
	String serialNumber = "";
	String version = "";

	public View.OnClickListener leftClickListener = new BarcodeEquipmentCloseListener(
			this);

	Handler handler = new BarcodeEquipmentHandler(this);

	public AdapterView.OnItemClickListener itemClickListener = new BarcodeEquipmentItemClickListener(
			this);

	/**
	 * Counterpart of onSaveInstanceState: it restores the four connection fields, and
	 * loadNetworkState here matches the saveNetworkState call made there.
	 */
	private void restoreState(Bundle savedInstanceState) {
		remotePort = savedInstanceState.getInt("m_iRemotePort");
		remoteAddress = savedInstanceState.getString("m_strRemoteAddress");
		serialNumber = savedInstanceState.getString("m_strSerialNumber");
		version = savedInstanceState.getString("m_strVersion");
		ApplicationEx.getInstance().loadNetworkState();
	}

	/**
	 * Each call fetches the list again from ApplicationEx and keeps it in devices. It then gives
	 * the ListView a new adapter over that list, with the item listener attached and no dividers.
	 */
	public final void loadDeviceList() {
		devices = ApplicationEx.getInstance().loadApplianceList(
				BarcodeMaintenanceEquipmentActivity.this);
		BarcodeListAdapter adapter = new BarcodeListAdapter(
				BarcodeMaintenanceEquipmentActivity.this, devices);
		deviceList.setAdapter(adapter);
		deviceList.setOnItemClickListener(itemClickListener);
		adapter.notifyDataSetChanged();
		deviceList.setDivider(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.barcode_list);

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			Bundle b = getIntent().getExtras();
			remoteAddress = ((String) b.getSerializable("REMOTEADDRESS"));
			remotePort = b.getInt("REMOTEPORT");
			serialNumber = ((String) b.getSerializable("SERIALNO"));
			version = ((String)b.getSerializable("VERSION"));
		}

		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		titleText = (TextView) findViewById(R.id.Title);
		deviceList = (ListView) findViewById(R.id.listquery);

		leftButton.setOnClickListener(leftClickListener);
		leftButton.setText(this.getString(R.string.terminal_settings));
		// INVISIBLE keeps the button's space in the header, unlike GONE.
		rightButton.setVisibility(View.INVISIBLE);
		titleText.setText(this.getString(R.string.barcode_list));

		// Fresh start only: instead of building the list, this shows a progress dialog and starts
		// the task with handler, serial number, address and port.
		if (savedInstanceState == null) {
			ApplicationEx.getInstance();
			ApplicationEx.newVersion = false;
			ProgressDialog progress1 = ProgressDialog.show(
					BarcodeMaintenanceEquipmentActivity.this,
					this.getString(R.string.prompt),
 ApplicationEx
							.getInstance().getInProcessText(
									R.string.execution_instruction));

			ApiHelper.startTask(
					handler, 
					progress1,
					this,
					20,
					serialNumber,
					remoteAddress,
					remotePort);
		} else {
			// Runs after restoreState has called loadNetworkState, so the list is built once the
			// network state has been reloaded.
			loadDeviceList();
		}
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
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("m_iRemotePort", remotePort);
		outState.putString("m_strRemoteAddress", remoteAddress);
		outState.putString("m_strSerialNumber", serialNumber);
		outState.putString("m_strVersion", version);
		super.onSaveInstanceState(outState);
		// Runs after super.onSaveInstanceState; restoreState's loadNetworkState call is its
		// counterpart.
		ApplicationEx.getInstance().saveNetworkState();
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
