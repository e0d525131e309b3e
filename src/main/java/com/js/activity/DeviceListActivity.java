/*
 * Lists the user's appliances. The first resume queries their online state. Later resumes fill the
 * list from ApplicationEx.loadAvailableAppliances through a VListAdapter. The firstResume flag
 * survives recreation through the saved-state bundle, so recreating the activity does not repeat
 * the query. Destroying the screen clears the stored preferences of every known appliance channel.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import app.list.VListAdapter;

import java.util.ArrayList;
import java.util.Map;

public class DeviceListActivity extends Activity implements
		AbsListView.OnScrollListener {

	private Button leftButton = null;
	private Button rightButton = null;

	TextView titleView = null;
	ListView listView = null;
	
	/**
	 * True until the first onResume starts the query. It starts out true only in an instance
	 * created without saved state.
	 */
	private boolean firstResume = true;

	Handler handler = new DeviceListHandler(this);
	

	public View.OnClickListener leftClickListener = new DeviceListFinishListener(this);


	public View.OnClickListener rightClickListener = new DeviceListEditClickListener(this);

	public AdapterView.OnItemClickListener itemClickListener = new DeviceListItemClickListener(this);



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.device_list);

		// A recreated activity takes the saved flag, so the online query runs once per fresh
		// launch rather than once per instance.
		if (savedInstanceState != null){
			firstResume = savedInstanceState.getBoolean("FirstResume");
		}
		else{
			firstResume = true;
		}

		leftButton = (Button)findViewById(R.id.LeftButton);
		rightButton = (Button)findViewById(R.id.RightButton);
		titleView = (TextView)findViewById(R.id.Title);
		listView = (ListView)findViewById(R.id.listquery);
		
		{
			SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
			// FamilyMode, read with a default of false, only picks the left button's label:
			// terminal_list when set, login otherwise.
			if (sharedPreferences.getBoolean("FamilyMode", false)){
				leftButton.setText(getString(R.string.terminal_list));
			}
			else{
				leftButton.setText(getString(R.string.login));
			}
		}
		rightButton.setText(getString(R.string.edit));
		titleView.setText(getString(R.string.device_list));


		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Runs after super.onDestroy. A null or empty appliance list means there is nothing to
		// clear.
		ArrayList appliances = ApplicationEx.getInstance().loadAvailableAppliances(this);
		if (appliances == null || appliances.size() == 0) return;

		for (int i=0; i<appliances.size(); i++){
			Map appliance = (Map)appliances.get(i);
			String channelid = (String)appliance.get("CHANNELID");

			// Each appliance's CHANNELID is cast to String, so a non-String value throws
			// ClassCastException here.
			ApplicationEx.getInstance().clearPreferencesFor(this, channelid);
		}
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
		
		firstResume = savedInstanceState.getBoolean("FirstResume");
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		if (firstResume){
			// Cleared before the task starts, so a second resume, or a saved state written while
			// the dialog is up, never starts the query twice.
			firstResume = false;
			ProgressDialog pd = ProgressDialog.show(this, "", ApplicationEx.getInstance().getInProcessText(R.string.query_whether_the_equipment_online));
			ApiHelper.startTask(pd, handler, this);
		}
		else{
			// Each later resume rebuilds the adapter from freshly loaded appliances, so changes
			// stored while another screen was in front appear on return.
			ArrayList appliances = ApplicationEx.getInstance().loadAvailableAppliances(this);
			
			VListAdapter adapter;
			adapter = new VListAdapter(this, appliances, 1);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(itemClickListener);
			listView.setOnScrollListener(this);
			listView.setDivider(null);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Written before calling super, so the flag is part of the bundle the system keeps.
		outState.putBoolean("FirstResume", firstResume);
		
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
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}


}
