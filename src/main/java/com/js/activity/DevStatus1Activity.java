/*
 * Requests a device status record through ApiHelper when created. buildStateList turns an
 * OutdoorStatus into rows for a list. Six state bytes are expanded into one 0/1 row per bit-mask
 * entry read from six asset files, and five values copied straight from the status object are then
 * appended. queryDevStatus shows a progress dialog and hands it, with handler and this activity,
 * to ApiHelper.queryDevStatus1. The button listeners, item listener and handler are separate
 * classes constructed with this activity.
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
import com.js.data.NameCodeList;
import com.js.data.OutdoorStatus;
import com.js.utility.ApiHelper;
import com.js.utility.ResultHelper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @see com.js.activity.DevStatus2Activity
 *
 */
public class DevStatus1Activity extends Activity implements AbsListView.OnScrollListener {
	private RelativeLayout headLayout = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleView = null;
	ListView listView = null;
	/**
	 * Listener fields are created when the activity object is constructed, and each holds a
	 * reference to this activity; onCreate attaches the two button listeners.
	 */
	public View.OnClickListener leftClickListener = new DevStatus1FinishListener(this);
	public View.OnClickListener rightClickListener = new DevStatus1RefreshListener(this);
	public AdapterView.OnItemClickListener itemClickListener = new DevStatus1ItemClickListener(this);
	
	/**
	 * Passed to ApiHelper.queryDevStatus1 on every queryDevStatus call.
	 */
	Handler handler = new DevStatus1Handler(this);

	/**
	 * Reads an asset file as text and turns each parsed line into a NameCodeList entry, splitting
	 * at commas with the first field as name and the second as code. Fields after the second are
	 * ignored, and a line with no comma throws ArrayIndexOutOfBoundsException. getBytes uses the
	 * platform default charset.
	 */
	private static NameCodeList loadStateFile(final String filename) {
		final String stringResource = ApplicationEx.getInstance().readAssetFile(filename);
		ArrayList<String> lines = ResultHelper.parseStringResources(new ByteArrayInputStream(stringResource.getBytes()));
		final NameCodeList nameCodeList = new NameCodeList();
		for (int i=0; i<lines.size(); ++i) {
			final String[] mapping = lines.get(i).split(",");
			final String name = mapping[0];
			final String code = mapping[1];
			
			nameCodeList.addItem(name, code);
		}

		return nameCodeList;
	}
	/**
	 * 
	 * @param dStatus a {@link com.js.data.OutdoorStatus} object.
	 * @return { {NAME:name1,SERIAL:state1}, {NAME:name2,SERIAL:state2}, ...}
	 */
	public final ArrayList buildStateList(OutdoorStatus dStatus) {
		// Row order is all state1 entries through all state6 entries, then getFanSpeed, getEev,
		// getBackTempAd, getBusbarVoltageAd and getIpmTemp. All six asset files are read again on
		// every call.
		ArrayList items = new ArrayList();
		
		// Any exception stops building, prints a stack trace and returns the rows added so far.
		// For example, a null dStatus fails at getState1 after the files load and yields an empty
		// list.
		try {
		Map<String, String> item = new HashMap<String, String>();
		
		// state names of each device
		ArrayList a_name1;
		ArrayList a_name2;
		ArrayList a_name3;
		ArrayList a_name4;
		ArrayList a_name5;
		ArrayList a_name6;
		
		// Each list holds maps read below by their "code" and "name" keys; file N is paired with
		// state byte N.
		a_name1 = loadStateFile("outDevState1.xml").getItems();
		a_name2 = loadStateFile("outDevState2.xml").getItems();
		a_name3 = loadStateFile("outDevState3.xml").getItems();
		a_name4 = loadStateFile("outDevState4.xml").getItems();
		a_name5 = loadStateFile("outDevState5.xml").getItems();
		a_name6 = loadStateFile("outDevState6.xml").getItems();

		// status 1 
		byte outStatus1 = dStatus.getState1();
		for (int i=0;i<a_name1.size();i++){
			Map mapitem = (Map) a_name1.get(i);
			String code = (String) mapitem.get("code");
			String name = (String) mapitem.get("name");
			
			// A code that is not an integer leaves c at 0, so its row always shows "0".
			int c = 0;
			try {
				c = Integer.parseInt(code);
			}
			catch (NumberFormatException e) {
			}
			
			String aa="0";
			// The byte is sign-extended to int before the AND. Example: state 0x05 with code "4"
			// gives 4 & 5 = 4, so "1", while code "2" gives 0, so "0". A negative byte such as
			// 0x80 becomes 0xFFFFFF80, so code "128" matches it.
			if((c & outStatus1) != 0){
				aa="1";	
			}
			
			item = new HashMap<String, String>();
			item.put("NAME", name);
			item.put("SERIAL", aa);
			items.add(item);
		}

		// status 2 
		byte outStatus2 = dStatus.getState2();
		// Same bit test as above, applied to the second state byte.
		for (int n=0;n<a_name2.size();n++){
			Map mapitem = (Map) a_name2.get(n);
			String code = (String) mapitem.get("code");
			String name = (String) mapitem.get("name");
			
			int c = 0;
			try {
				c = Integer.parseInt(code);
			}
			catch (NumberFormatException e) {
			}
			
			String cc="0";
			if((c & outStatus2) != 0){
				cc="1";	
			}
			
			item = new HashMap<String, String>();
			item.put("NAME", name);
			item.put("SERIAL", cc);
			items.add(item);
		}

		// status 3
		byte outStatus3 = dStatus.getState3();
		for (int n=0;n<a_name3.size();n++){
			Map mapitem = (Map) a_name3.get(n);
			String code = (String) mapitem.get("code");
			String name = (String) mapitem.get("name");
			
			int c = 0;
			try {
				c = Integer.parseInt(code);
			}
			catch (NumberFormatException e) {
			}
			
			String cc="0";
			if((c & outStatus3) != 0){
				cc="1";	
			}
			
			item = new HashMap<String, String>();
			item.put("NAME", name);
			item.put("SERIAL", cc);
			items.add(item);
		}
		
		// status 4 
		byte outStatus4 = dStatus.getState4();
		for (int n=0;n<a_name4.size();n++){
			Map mapitem = (Map) a_name4.get(n);
			String code = (String) mapitem.get("code");
			String name = (String) mapitem.get("name");
			
			int c = 0;
			try {
				c = Integer.parseInt(code);
			}
			catch (NumberFormatException e) {
			}
			
			String cc="0";
			if((c & outStatus4) != 0){
				cc="1";	
			}
			
			item = new HashMap<String, String>();
			item.put("NAME", name);
			item.put("SERIAL", cc);
			items.add(item);
		}

		// status 5 
		byte outStatus5 = dStatus.getState5();
		// Same bit test, applied to the fifth state byte.
		for (int n=0;n<a_name5.size();n++){
			Map mapitem = (Map) a_name5.get(n);
			String code = (String) mapitem.get("code");
			String name = (String) mapitem.get("name");
			
			int c = 0;
			try {
				c = Integer.parseInt(code);
			}
			catch (NumberFormatException e) {
			}
			
			String cc="0";
			if((c & outStatus5) != 0){
				cc="1";	
			}
			
			item = new HashMap<String, String>();
			item.put("NAME", name);
			item.put("SERIAL", cc);
			items.add(item);
		}
		
		// status 6 
		byte outStatus6 = dStatus.getState6();
		for (int n=0;n<a_name6.size();n++){
			Map mapitem = (Map) a_name6.get(n);
			String code = (String) mapitem.get("code");
			String name = (String) mapitem.get("name");
			
			int c = 0;
			try {
				c = Integer.parseInt(code);
			}
			catch (NumberFormatException e) {
			}
			
			String cc="0";
			if((c & outStatus6) != 0){
				cc="1";	
			}
			
			item = new HashMap<String, String>();
			item.put("NAME", name);
			item.put("SERIAL", cc);
			items.add(item);
		}
		
		// The five trailing rows take their values unchanged from the status getters instead of
		// from a bit test.
		item = new HashMap<String, String>();
		item.put("NAME", this.getString(R.string.outDCFanSpeed));
		item.put("SERIAL", dStatus.getFanSpeed());
 		items.add(item);

 		item = new HashMap<String, String>();
		item.put("NAME", this.getString(R.string.outEEVval));
		item.put("SERIAL", dStatus.getEev());
 		items.add(item);

 		item = new HashMap<String, String>();
		item.put("NAME", this.getString(R.string.outBackTempADVal));
		item.put("SERIAL", dStatus.getBackTempAd());
 		items.add(item);
 		
 		item = new HashMap<String, String>();
		item.put("NAME", this.getString(R.string.outBusbarVolADVal));
		item.put("SERIAL", dStatus.getBusbarVoltageAd());
 		items.add(item);

 		item = new HashMap<String, String>();
		item.put("NAME", this.getString(R.string.IPMTemp));
		item.put("SERIAL", dStatus.getIpmTemp());
 		items.add(item);

		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return items;
	}
	
	/**
	 * Each call opens a new progress dialog and passes it to the query along with handler.
	 */
	public final void queryDevStatus() {
		final ProgressDialog progressDialog = ProgressDialog.show(this, "", ApplicationEx.getInstance().getInProcessText(R.string.query_devstatus_1));
		ApiHelper.queryDevStatus1(progressDialog, handler, this,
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
		titleView.setText(R.string.btn_device_params_1);
		rightButton.setText(R.string.refresh);
		
		// The query runs once per creation, right after the views are set up; onResume does not
		// repeat it.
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
