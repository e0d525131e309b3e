/*
 * Requests a second device status record through ApiHelper and formats a CompressorStatus for a
 * list. queryDevStatus, called from onCreate, shows a progress dialog and passes it, with handler
 * and this activity, to ApiHelper.queryDevStatus2. buildStateList maps eleven CompressorStatus
 * getters to NAME/SERIAL rows in a fixed order, each name taken from a string resource. The
 * layout, header setup and listener wiring match DevStatus1Activity apart from the title and the
 * query call.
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
import com.js.data.CompressorStatus;
import com.js.utility.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @see com.js.activity.DevStatus1Activity
 *
 */
public class DevStatus2Activity extends Activity implements AbsListView.OnScrollListener {
	private RelativeLayout headLayout = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleView = null;
	ListView listView = null;
	/**
	 * Listener fields are built when the activity object is constructed and hold this activity;
	 * onCreate attaches only the two button listeners.
	 */
	public View.OnClickListener leftClickListener = new DevStatus2FinishListener(this);
	public View.OnClickListener rightClickListener = new DevStatus2RefreshListener(this);
	public AdapterView.OnItemClickListener itemClickListener = new DevStatus2ItemClickListener(this);
	
	/**
	 * Passed to ApiHelper.queryDevStatus2 on each queryDevStatus call.
	 */
	Handler handler = new DevStatus2Handler(this);

	/**
	 * 
	 * @param cStatus a {@link com.js.data.CompressorStatus} object.
	 * @return { {NAME:name1,SERIAL:state1}, {NAME:name2,SERIAL:state2}, ...}
	 */
	public final ArrayList buildStateList(CompressorStatus cStatus) {
		// Rows come in a fixed order of eleven: getCompressorRunFreq, getTargetFreq,
		// getCompressorElec, getTotalRunElec, getAcVoltage, getWorkMode, then getT1Temp through
		// getT4Temp and getTpTemp.
		ArrayList items = new ArrayList();
		// An exception from any getter or resource lookup prints a stack trace and returns the
		// rows added before it. The list may then hold fewer than eleven rows, and none at all if
		// cStatus is null.
		try {
			Map<String, String> item;
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.compressorRunFreq));
			// Values are stored exactly as the getters return them, with no conversion.
			item.put("SERIAL", cStatus.getCompressorRunFreq());
			items.add(item);

			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.setTargetFreq));
			item.put("SERIAL", cStatus.getTargetFreq());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.compressorElec));
			item.put("SERIAL", cStatus.getCompressorElec());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.outDevTotalRunElecVal));
			item.put("SERIAL", cStatus.getTotalRunElec());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.outDevACVoltage));
			item.put("SERIAL", cStatus.getAcVoltage());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.outDevWorkMode));
			item.put("SERIAL", cStatus.getWorkMode());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.t1Temp));
			item.put("SERIAL", cStatus.getT1Temp());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.t2Temp));
			item.put("SERIAL", cStatus.getT2Temp());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.t3Temp));
			item.put("SERIAL", cStatus.getT3Temp());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.t4Temp));
			item.put("SERIAL", cStatus.getT4Temp());
			items.add(item);
			
			item = new HashMap<String, String>();
			item.put("NAME", this.getString(R.string.tpTemp));
			item.put("SERIAL", cStatus.getTpTemp());
			items.add(item);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return items;
	}
	
	/**
	 * Each call opens a new progress dialog and starts another query with handler.
	 */
	public final void queryDevStatus() {
		final ProgressDialog progressDialog = ProgressDialog.show(this, "", ApplicationEx.getInstance().getInProcessText(R.string.query_devstatus_2));
		ApiHelper.queryDevStatus2(progressDialog, handler, this,
				ApplicationEx.getInstance().getApplianceChannelId());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terminal_list);
		
		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		titleView = (TextView) findViewById(R.id.Title);
		listView = (ListView) findViewById(R.id.listquery);
	
		headLayout.setBackgroundResource(R.drawable.navsetup);
		leftButton.setBackgroundResource(R.drawable.setup_return_button_background);
		rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
		
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		
		leftButton.setText(R.string.btn_device_status);
		titleView.setText(R.string.btn_device_params_2);
		rightButton.setText(R.string.refresh);
		
		// The query runs once per creation; onResume does not repeat it.
		queryDevStatus();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * These lifecycle overrides only call the superclass.
	 */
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

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Both scroll callbacks are empty.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
