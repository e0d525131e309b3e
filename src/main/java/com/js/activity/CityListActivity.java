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
import android.widget.TextView;

import app.list.VListAdapter;

import com.js.ac_orient.R;
import com.js.data.NameCodeList;
import com.js.utility.ResultHelper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 城市进入列表
 * */
@SuppressWarnings({"unused", "rawtypes", "unchecked"})
public class CityListActivity extends Activity implements AbsListView.OnScrollListener{

	Button leftButton;
	Button rightButton;
	TextView titleView;
	ListView listView;
	
	NameCodeList cityDataSource;
	VListAdapter cityAdapter = null;

	
	/**
	 * 返回按钮
	 */
	public View.OnClickListener backClickListener = new CityListCloseListener(this);
	
	/**
	 * Item 事件对应的处理
	 * */
	public AdapterView.OnItemClickListener itemClickListener = new CityListItemClickListener(this);
	
	// Builds the city list for the province passed in the intent; the left button finishes and the
	// right one is hidden.
	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.device_list);

		leftButton = (Button) this.findViewById(R.id.LeftButton);
		rightButton = (Button) this.findViewById(R.id.RightButton);
		titleView = (TextView) this.findViewById(R.id.Title);
		listView = (ListView) this.findViewById(R.id.listquery);
		leftButton.setText(getString(R.string.goback));
		rightButton.setVisibility(View.INVISIBLE);
		titleView.setText(getString(R.string.city_list));
		leftButton.setOnClickListener(backClickListener);
		
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// ProvinceCode is required; it names the asset to read, so a code of "P1" loads "P1.xml".
		String provinceCode = (String) bundle.getSerializable("ProvinceCode");
		
		ApplicationEx app=ApplicationEx.getInstance();
		String xml=app.readAssetFile(provinceCode+".xml");
		// getBytes() encodes with the platform default charset, which the parser then has to read
		// back.
		ByteArrayInputStream byteIn =  new ByteArrayInputStream(xml.getBytes());
		
		// Each entry becomes one row, in file order; an empty list gives an empty list view.
		ArrayList<String> cityList=ResultHelper.parseStringResources(byteIn);
		ArrayList<HashMap<String, Object>> listDatas =new ArrayList<HashMap<String, Object>>();;
		  
		for(int i=0;i<cityList.size();i++){
			// Each entry has the form "name,code": "Alpha,01" gives name "Alpha" and code "01". An
			// entry without a comma throws here, and fields after the second are ignored.
			String[] nameCode=cityList.get(i).split(",");
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", nameCode[0]);
			map.put("code", nameCode[1]);
			listDatas.add(map);
		}
		int flag=4;
		cityAdapter = new VListAdapter(this, listDatas, flag);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(itemClickListener);
		cityAdapter.notifyDataSetChanged();
		
		//取消质点间的分割线
		listView.setDivider(null); 
		//设置点击事件
		listView.setOnItemClickListener(itemClickListener);
		//滑动时刷新
		listView.setOnScrollListener(this);
		
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	

	}

	/** Called when the activity is going into the background. */
	@Override
	public void onPause() {
		super.onPause();
		

	}

	/**
	 * Called after your activity has been stopped, prior to it being started
	 * again.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		
	}

	/**
	 * This method is called after onStart() when the activity is being
	 * re-initialized from a previously saved state, given here in savedInstanceState.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
	}

	/**
	 * Called when the activity will start interacting with the user.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		
	}

	/**
	 * Called to retrieve per-instance state from an activity before being
	 * killed so that the state can be restored in onCreate(Bundle) or
	 * onRestoreInstanceState(Bundle) (the Bundle populated by this method will
	 * be passed to both).
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		
	}

	/**
	 * Called when the activity is becoming visible to the user.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
	}

	/**
	 * Called when you are no longer visible to the user.
	 */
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
		// The adapter is refreshed only once scrolling stops, not on every scroll step; onScroll
		// does nothing.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			//滑动停止时刷新
			cityAdapter.notifyDataSetChanged();
			}
	}
	
}
