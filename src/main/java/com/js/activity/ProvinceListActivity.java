/*
 * Reads province.xml from assets through XmlParser.parseCommon and lists its items with
 * VListAdapter. provinces is loaded once in onCreate, and the item listener indexes the same list
 * by position. A tap passes the row's code as ProvinceCode to CityListActivity.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.list.VListAdapter;

import com.js.ac_orient.R;
import com.js.http.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省份列表: the provinces of assets/province.xml; a tap opens that province's city list.
 */
public class ProvinceListActivity extends Activity {

	private ArrayList provinces;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the device_list layout; its title bar is set up here, with back finishing the
		// screen and the right button hidden.
		setContentView(R.layout.device_list);

		Button leftButton = (Button) findViewById(R.id.LeftButton);
		leftButton.setText(getString(R.string.goback));
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.RightButton).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.Title)).setText(getString(R.string.province_list));

		// Each item is a HashMap, and only its code key is used on this screen.
		provinces = XmlParser.parseCommon(ApplicationEx.getInstance().readAssetFile("province.xml")).getItems();
		ListView listView = (ListView) findViewById(R.id.listquery);
		listView.setAdapter(new VListAdapter(this, provinces, 3));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ProvinceListActivity.this, CityListActivity.class);
				// position indexes provinces directly, which matches the adapter because both use
				// the same list and no header view is added.
				intent.putExtra("ProvinceCode", (String) ((HashMap) provinces.get(position)).get("code"));
				startActivity(intent);
			}
		});
	}
}
