/*
 * Presents a menu of status and record pages. onCreate builds the rows once and shows them through
 * a VListAdapter in mode 6, and row clicks go to itemClickListener. The static launch helper
 * starts any activity class from a parent activity. The right header button is hidden, and only
 * the left button gets a click listener.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import app.list.VListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Menu of status pages with a fixed list of nine rows and no data loading.
 */
public class DeviceStatusActivity extends Activity implements
		AbsListView.OnScrollListener {

	private RelativeLayout headLayout = null;

	private Button leftButton = null;
	private Button rightButton = null;

	private TextView titleView = null;
	private ListView listView = null;

	public View.OnClickListener leftClickListener = new DeviceStatusFinishListener(this);
	
	public AdapterView.OnItemClickListener itemClickListener = new DeviceStatusItemClickListener(this);
	
	/**
	 * Positions are fixed as 0 runtime, 1 run power, 2 to 4 the three device status pages, 5 the
	 * monitor, 6 the electricity record, 7 the weekly timing and 8 the sleep curves.
	 * Anything that acts on the clicked position depends on this order.
	 */
	private ArrayList buildStatusItems() {
		// Rows carry only NAME and no SERIAL, unlike the data pages. The try block can fail only
		// on a missing string resource, which leaves just the rows already added.
		ArrayList list = new ArrayList();
		try {
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.runtime));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.run_power));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.devstatus_1));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.devstatus_2));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.devstatus_3));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.monitor));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.electrical_recording));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.daily_appointment));
				list.add(item);
			}
			{
				HashMap item = new HashMap();
				item.put("NAME", getString(R.string.comfortable_sleep_curve));
				list.add(item);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}

	/**
	 * Starts the given activity class from parent with an intent that carries no extras.
	 */
	public static void launch(Activity parent, Class intent) {
		Intent it = new Intent();
		it.setClass(parent, intent);
		parent.startActivity(it);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires for window features.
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

		// INVISIBLE keeps the button's space in the layout, unlike GONE.
		rightButton.setVisibility(View.INVISIBLE);

		leftButton.setOnClickListener(leftClickListener);

		leftButton.setText(R.string.btn_more_setting);
		titleView.setText(R.string.btn_device_status);

		// Built once per creation; no later lifecycle method rebuilds or changes the rows.
		ArrayList devices = buildStatusItems();
		VListAdapter adapter = new VListAdapter(this, devices,
				6);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(this);
		listView.setDivider(null);
		adapter.notifyDataSetChanged();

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
	 * Both scroll callbacks do nothing, although onCreate registers this activity as the list's
	 * scroll listener.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
