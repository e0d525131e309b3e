/*
 * Lets the user view and edit the appliance list. Each resume either consumes a
 * RefreshEditDeviceActivity preference flag and starts a background query whose result goes to
 * handler, or rebuilds the list from stored appliances with a VListAdapter in mode 2.
 * buildDeviceList turns the stored appliances into labelled rows that carry their channel ids. The
 * left button's text comes from the launching intent.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.js.utility.ApiHelper;
import app.list.VListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditDeviceActivity extends Activity implements
		AbsListView.OnScrollListener {

	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleView = null;

	private RelativeLayout headLayout = null;

	ListView listView = null;

	Handler handler = new EditDeviceHandler(this);
	public View.OnClickListener leftClickListener = new EditDeviceFinishListener(this);
	public View.OnClickListener rightClickListener = new EditDeviceAddClickListener(this);
	public AdapterView.OnItemClickListener itemClickListener = new EditDeviceItemClickListener(this);

	public static void launch(Activity parent, Class intent) {
		Intent it = new Intent();
		it.setClass(parent, intent);
		parent.startActivity(it);
	}
	
	/**
	 * Skips any appliance whose NAME is null or empty, but labels use the position in the full
	 * list, so gaps remain. For example, names A, empty, C give rows labelled with the device text
	 * plus 1 and plus 3. A null appliance list yields an empty list, never null.
	 */
	public final ArrayList buildDeviceList() {
		ArrayList appliances = ApplicationEx.getInstance().loadAvailableAppliances(this);

		ArrayList list = new ArrayList();
		if (appliances == null) return list;

		for (int i = 0; i<appliances.size(); i++) {
			Map appliance = (Map)appliances.get(i);

			String name = (String)appliance.get("NAME");
			if (name == null || "".equals(appliance.get("NAME")))
				continue;

			String devname = getString(R.string.device);
			HashMap item = new HashMap();
			item.put("NAME", devname + String.valueOf(i+1));
			item.put("SERIAL", (String)appliance.get("NAME"));
			// CHANNELID is copied so that each row carries its appliance's channel id alongside
			// the displayed name.
			item.put("CHANNELID", (String)appliance.get("CHANNELID"));

			list.add(item);
		}

		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_device);

		headLayout = (RelativeLayout) findViewById(R.id.rlHead);

		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		titleView = (TextView) findViewById(R.id.Title);

		listView = (ListView) findViewById(R.id.listquery);


		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);

		headLayout.setBackgroundResource(R.drawable.navsetup);
		rightButton
				.setBackgroundResource(R.drawable.setup_ok_button_background);
		leftButton
				.setBackgroundResource(R.drawable.setup_return_button_background);

		rightButton.setText(getString(R.string.add));
		titleView.setText(getString(R.string.editing_equipment));

		// The launching intent must carry extras with a String under LeftButtonTitle. getExtras
		// returns null when there are none, and the cast needs a String.
		Bundle bundle = getIntent().getExtras();
		String name = (String) bundle.getSerializable("LeftButtonTitle");
		leftButton.setText(name);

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
	protected void onResume() {
		super.onResume();

		SharedPreferences sharedPreferences = getSharedPreferences(
				getPackageName(), Activity.MODE_PRIVATE);
		// The flag is reset and committed before the query starts, so the refresh runs once each
		// time the flag is set, and the next resume rebuilds the list instead. commit writes
		// synchronously.
		if (sharedPreferences.getBoolean("RefreshEditDeviceActivity", false)) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("RefreshEditDeviceActivity", false);
			editor.commit();

			ProgressDialog pd = ProgressDialog.show(this, "",
					getString(R.string.execution_instruction));
			ApiHelper.startTask(pd, handler, this);
		}
		else {
			// The list is rebuilt on every ordinary resume, so changes stored while another screen
			// was in front appear on return.
			ArrayList devices = buildDeviceList();
			VListAdapter adapter = new VListAdapter(this, devices,
					2);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(itemClickListener);
			listView.setOnScrollListener(this);
			listView.setDivider(null);

			adapter.notifyDataSetChanged();
		}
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
	 * Both scroll callbacks do nothing, though onResume registers this activity as the list's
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
