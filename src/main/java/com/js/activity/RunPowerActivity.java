/*
 * Shows a device's power figures as a list. onCreate sets up the title bar and immediately calls
 * queryRunPower, which shows a progress dialog and asks ApiHelper for the run power of the
 * appliance channel held by ApplicationEx, passing resultHandler along with the dialog.
 * buildPowerItems turns a PowerReport into four NAME/SERIAL maps in a fixed order for the list.
 * The click and item listeners are separate classes constructed with this activity.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.data.PowerReport;
import com.js.utility.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class RunPowerActivity extends Activity implements AbsListView.OnScrollListener {
	private RelativeLayout headLayout = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView title = null;
	/**
	 * Package-private so the listener and handler classes built with this activity can reach the
	 * list.
	 */
	ListView queryList = null;
	
	// click Listener
	public View.OnClickListener leftClickListener = new RunPowerLeftClickListener(this);
	public View.OnClickListener rightClickListener = new RunPowerRightClickListener(this);
	public AdapterView.OnItemClickListener itemClickListener = new RunPowerItemClickListener(this);
	// result handler
	Handler resultHandler = new RunPowerResultHandler(this);
	
	// build dynamic query list
	public final ArrayList buildPowerItems(PowerReport powerReport){
		// Each of the four strings is computed before any map is added, so an exception from a
		// getter (for example a null powerReport) is caught and an empty list is returned.
		ArrayList arrayList = new ArrayList();
		try {
			String totalPowerConsume,totalRunPower,curRunPower,curRealTimePower;		
			// Energy totals get a "kwh" suffix and the real-time value gets "kw"; a value of 12.5
			// is shown as "12.5kwh".
			totalPowerConsume = powerReport.getTotalPowerConsume() + "kwh";
			totalRunPower = powerReport.getTotalRunPower() + "kwh";
			curRunPower = powerReport.getCurRunPower() + "kwh";
			curRealTimePower = powerReport.getCurRealTimePower() + "kw";

			// DEVICE TOTAL POWER CONSUME
			HashMap map1 = new HashMap();
			// Every row uses the keys "NAME" for the label and "SERIAL" for the value; code that
			// shows the list must read these same keys.
			map1.put("NAME", getString(R.string.totalPowerConsume));
			map1.put("SERIAL", totalPowerConsume);
			arrayList.add(map1);

			// DEVICE TOTAL RUN POWER			
			HashMap map2 = new HashMap();
			map2.put("NAME", getString(R.string.totalRunPower));
			map2.put("SERIAL", totalRunPower);
			arrayList.add(map2);

			// DEVICE CUR RUN POWER
			HashMap map3 = new HashMap();
			map3.put("NAME", getString(R.string.curRunPower));
			map3.put("SERIAL", curRunPower);
			arrayList.add(map3);
			
			// DEVICE CUR REAL TIME POWER
			HashMap map4 = new HashMap();
			map4.put("NAME", getString(R.string.curRealTimePower));
			map4.put("SERIAL", curRealTimePower);
			arrayList.add(map4);			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrayList;
	}
	// query device run power
	public final void queryRunPower(){	
		// Shows the dialog before the request starts; the same dialog object is handed to
		// ApiHelper.queryRunPower with resultHandler.
		ProgressDialog pd = ProgressDialog.show(RunPowerActivity.this, "", ApplicationEx.getInstance().getInProcessText(R.string.query_run_power));
		ApiHelper.queryRunPower(pd, resultHandler, RunPowerActivity.this,ApplicationEx.getInstance().getApplianceChannelId());
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Uses the terminal_list layout, the same layout RuntimeActivity uses, which supplies
		// listquery and the title-bar views.
		setContentView(R.layout.terminal_list);
		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		title = (TextView) findViewById(R.id.Title);
		queryList = (ListView) findViewById(R.id.listquery);
		
		// refresh head layout
		headLayout.setBackgroundResource(R.drawable.navsetup);
		leftButton.setBackgroundResource(R.drawable.setup_return_button_background);
		rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
		// set click listener
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		
		// Labels come from string resources; the query below then starts as soon as the screen is
		// built.
		leftButton.setText(R.string.RunPower_btn_device_status);
		title.setText(R.string.RunPower_btn_device_run_power);
		rightButton.setText(R.string.RunPower_btn_device_fresh);
		
		// query
		queryRunPower();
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
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Required by AbsListView.OnScrollListener; both scroll callbacks do nothing.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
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
