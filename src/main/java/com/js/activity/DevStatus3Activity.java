/*
 * Shows a device's third status page. Creating the screen wires the header buttons and immediately
 * starts a status query for the current appliance channel, with refreshHandler receiving the
 * outcome. buildItems turns a FaultStatus into NAME/SERIAL row maps: two speed readings first,
 * then one 0/1 row per entry of six asset tables, each table tested against its own status word.
 * This class never gives the list view an adapter. The package-access listView and the public
 * buildItems let other classes in the package do that.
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
import com.js.data.FaultStatus;
import com.js.data.NameCodeList;
import com.js.http.XmlParser;
import com.js.utility.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DevStatus3Activity extends Activity implements	AbsListView.OnScrollListener {

	private RelativeLayout headLayout = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleView = null;
	ListView listView = null;
	/**
	 * Field initialisers run before onCreate, so the listeners and the handler hold this activity
	 * before any view exists.
	 */
	public View.OnClickListener leftClickListener = new DevStatus3FinishListener(this);

	public View.OnClickListener rightClickListener = new DevStatus3RefreshListener(this);

	public AdapterView.OnItemClickListener itemClickListener = new DevStatus3ItemClickListener(this);
	

	Handler refreshHandler = new DevStatus3Handler(this);

	/**
	 * Parses one asset file into a NameCodeList. It runs again for every table on each buildItems
	 * call, so nothing is cached between refreshes.
	 */
	private static NameCodeList loadFaultTable(String fixedasset) {
		return XmlParser.parseCommon(ApplicationEx.getInstance().readAssetFile(fixedasset));
	}

	/**
	 * Rows keep insertion order: the getWindSpeed row, the getInFanSpeed row, then the rows of
	 * inFaultState1 to 3, inLimFreqState1 and 2, and inLoadState1. Any exception is printed, and
	 * the rows added so far are returned. A null fault therefore gives an empty list. A failing
	 * table load gives only the two speed rows, because all six tables are loaded before the first
	 * bit row is built.
	 */
	public final ArrayList buildItems(FaultStatus fault) {
		ArrayList list = new ArrayList();
		try {
			{
				HashMap item = new HashMap();
				// SERIAL holds the raw speed value here, whereas every later row holds the string
				// "0" or "1".
				item.put("NAME", getString(R.string.setWindSpeed));
				item.put("SERIAL", fault.getWindSpeed());

				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.inFanSpeed));
				item.put("SERIAL", fault.getInFanSpeed());

				list.add(item);
			}
			NameCodeList loader1 = loadFaultTable("inFaultState1.xml");
			NameCodeList loader2 = loadFaultTable("inFaultState2.xml");
			NameCodeList loader3 = loadFaultTable("inFaultState3.xml");
			NameCodeList loader4 = loadFaultTable("inLimFreqState1.xml");
			NameCodeList loader5 = loadFaultTable("inLimFreqState2.xml");
			NameCodeList loader6 = loadFaultTable("inLoadState1.xml");
			ArrayList ll1 = loader1.getItems();
			ArrayList ll2 = loader2.getItems();
			ArrayList ll3 = loader3.getItems();
			ArrayList ll4 = loader4.getItems();
			ArrayList ll5 = loader5.getItems();
			ArrayList ll6 = loader6.getItems();
			// Each table entry's code is a bit mask tested against the status byte: "1" when the bit is set
			int d=0;
			d = fault.getFaultState1();
			for (int i=0; i<ll1.size(); i++) {
				Map map = (Map)ll1.get(i);
				String code = (String)map.get("code");
				String name = (String)map.get("name");
				int f = 0;
				try {
					// A code that is not a decimal integer leaves f at 0, so its row always reads
					// "0" rather than aborting the whole list.
					f = Integer.parseInt(code);
				}
				catch(NumberFormatException e) {}
				// Example: code "4" against status 6 gives 4 & 6 = 4, so "1"; against status 3 it
				// gives 0, so "0". A multi-bit code such as "12" reads "1" when either of its bits
				// is set.
				String v = (f & d) == 0 ? "0" : "1";
				HashMap item = new HashMap();
				item.put("NAME", name);
				item.put("SERIAL", v);
				list.add(item);
			}
			d = fault.getFaultState2();
			for (int i=0; i<ll2.size(); i++) {
				Map map = (Map)ll2.get(i);
				String code = (String)map.get("code");
				String name = (String)map.get("name");
				int f = 0;
				try {
					f = Integer.parseInt(code);
				}
				catch(NumberFormatException e) {}
				String v = (f & d) == 0 ? "0" : "1";
				HashMap item = new HashMap();
				item.put("NAME", name);
				item.put("SERIAL", v);
				list.add(item);
			}
			d = fault.getFaultState3();
			for (int i=0; i<ll3.size(); i++) {
				Map map = (Map)ll3.get(i);
				String code = (String)map.get("code");
				String name = (String)map.get("name");
				int f = 0;
				try {
					f = Integer.parseInt(code);
				}
				catch(NumberFormatException e) {}
				String v = (f & d) == 0 ? "0" : "1";
				HashMap item = new HashMap();
				item.put("NAME", name);
				item.put("SERIAL", v);
				list.add(item);
			}
			d = fault.getLimFreqState1();
			for (int i=0; i<ll4.size(); i++) {
				Map map = (Map)ll4.get(i);
				String code = (String)map.get("code");
				String name = (String)map.get("name");
				int f = 0;
				try {
					f = Integer.parseInt(code);
				}
				catch(NumberFormatException e) {}
				String v = (f & d) == 0 ? "0" : "1";
				HashMap item = new HashMap();
				item.put("NAME", name);
				item.put("SERIAL", v);
				list.add(item);
			}
			d = fault.getLimFreqState2();
			for (int i=0; i<ll5.size(); i++) {
				Map map = (Map)ll5.get(i);
				String code = (String)map.get("code");
				String name = (String)map.get("name");
				int f = 0;
				try {
					f = Integer.parseInt(code);
				}
				catch(NumberFormatException e) {}
				String v = (f & d) == 0 ? "0" : "1";
				HashMap item = new HashMap();
				item.put("NAME", name);
				item.put("SERIAL", v);
				list.add(item);
			}
			d = fault.getLoadState1();
			for (int i=0; i<ll6.size(); i++) {
				Map map = (Map)ll6.get(i);
				String code = (String)map.get("code");
				String name = (String)map.get("name");
				int f = 0;
				try {
					f = Integer.parseInt(code);
				}
				catch(NumberFormatException e) {}
				String v = (f & d) == 0 ? "0" : "1";
				HashMap item = new HashMap();
				item.put("NAME", name);
				item.put("SERIAL", v);
				list.add(item);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}

	/**
	 * Shows a progress dialog and hands it, with refreshHandler, to ApiHelper.startTask7 for the
	 * appliance channel id held by ApplicationEx. Nothing in this class dismisses the dialog.
	 */
	public final void queryDeviceStatus() {
		ProgressDialog pd = 
			ProgressDialog.show(this, "", ApplicationEx.getInstance().getInProcessText(R.string.query_devstatus_3));
		ApiHelper.startTask7(pd, refreshHandler, this, ApplicationEx.getInstance()
				.getApplianceChannelId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terminal_list);

		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		titleView = (TextView) findViewById(R.id.Title);
		listView = (ListView) findViewById(R.id.listquery);

		headLayout.setBackgroundResource(R.drawable.navsetup);
		leftButton
				.setBackgroundResource(R.drawable.setup_return_button_background);
		rightButton
				.setBackgroundResource(R.drawable.setup_ok_button_background);

		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);

		leftButton.setText(R.string.btn_device_status);
		titleView.setText(R.string.btn_device_params_3);
		rightButton.setText(R.string.refresh);

		// The query starts on every creation, including recreation, because no saved state
		// suppresses it.
		queryDeviceStatus();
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

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	/**
	 * Kept empty. This activity never registers itself as the list's scroll listener.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}


}
