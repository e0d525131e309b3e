/*
 * Shows a device's power-on time, total run time and current run time as a list. onCreate sets up
 * the title bar and immediately calls queryRuntime, which shows a progress dialog and asks
 * ApiHelper for the runtime of the appliance channel held by ApplicationEx, passing resultHandler
 * with the dialog. buildRuntimeItems turns a RunTimeReport into three NAME/SERIAL maps, each value
 * a days/hours/minutes/seconds string in Chinese units. The click and item listeners are separate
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
import com.js.data.RunTimeReport;
import com.js.utility.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class RuntimeActivity extends Activity implements AbsListView.OnScrollListener {
	private RelativeLayout headLayout = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView title = null;
	/**
	 * Package-private so the listener and handler classes built with this activity can reach the
	 * list.
	 */
	ListView queryList = null;
	
	// click listener
	public View.OnClickListener leftClickListener = new RuntimeLeftClickListener(this);	
	public View.OnClickListener rightClickListener = new RuntimeRightClickListener(this);	
	public AdapterView.OnItemClickListener itemClickListener = new RuntimeItemClickListener(this);
	// result handler
	Handler resultHandler = new RuntimeResultHandler(this);	
	// build dynamic query list
	public final ArrayList buildRuntimeItems(RunTimeReport runtimeReport){
		// Every duration string is built before any map is added, so an exception from a getter
		// (for example a null runtimeReport) is caught and an empty list is returned.
		ArrayList arrayList = new ArrayList();
		try {
			String poweronTime,totalRuntime,thisRuntime;
			//设备开机时间
			String poweronDay = runtimeReport.getPowerOnDay();  //设备开机时间天数
			String poweronHour =runtimeReport.getPowerOnHour();
			String poweronMin =runtimeReport.getPowerOnMinute();
			String poweronSec =runtimeReport.getPowerOnSecond();
			// Parts are joined as returned, with no zero padding: day "2", hour "3", minute "4",
			// second "5" give "2天3小时4分钟5秒" (day, hour, minute, second). A null part appears as the
			// text "null".
			poweronTime = poweronDay+"天"+poweronHour + "小时"+poweronMin +"分钟"+poweronSec+"秒";	
			//设备累计运行时间
			String totalDay = runtimeReport.getTotalRunDay();
			String totalHour = runtimeReport.getTotalRunHour();
			String totalMin = runtimeReport.getTotalRunMinute();
			String totalSec = runtimeReport.getTotalRunSecond();
			// Same day/hour/minute/second format as the power-on time, built from the total-run
			// getters.
			totalRuntime = totalDay + "天" +totalHour + "小时"+totalMin +"分钟"+totalSec+"秒";
			
			//设备本次运行时间
			String thisDay = runtimeReport.getThisRunDay();
			String thisHour = runtimeReport.getThisRunHour();
			String thisMin = runtimeReport.getThisRunMinute();
			String thisSec = runtimeReport.getThisRunSecond();
			// Same format again, built from the current-run getters.
			thisRuntime = thisDay + "天" +thisHour + "小时"+thisMin +"分钟"+thisSec+"秒";

			// DEVICE POWERON TIME
			HashMap map1 = new HashMap();
			// Every row uses the keys "NAME" and "SERIAL"; code that shows the list must read
			// these same keys.
			map1.put("NAME", getString(R.string.poweron_time));
			map1.put("SERIAL", poweronTime);
			arrayList.add(map1);

			// DEVICE TOTAL RUN TIME			
			HashMap map2 = new HashMap();
			map2.put("NAME", getString(R.string.total_runtime));
			map2.put("SERIAL", totalRuntime);
			arrayList.add(map2);

			// DEVICE THIS TIME
			HashMap map3 = new HashMap();
			map3.put("NAME", getString(R.string.this_runtime));
			map3.put("SERIAL", thisRuntime);
			arrayList.add(map3);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrayList;
	}	
	// query device run time
	public final void queryRuntime(){	
		// Shows the dialog first, then hands it and resultHandler to ApiHelper.queryRuntime for
		// the current appliance channel.
		ProgressDialog pd = ProgressDialog.show(RuntimeActivity.this, "", ApplicationEx.getInstance().getInProcessText(R.string.query_runtime));
		ApiHelper.queryRuntime(pd, resultHandler, RuntimeActivity.this,ApplicationEx.getInstance().getApplianceChannelId());
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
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
		
		// These labels are fixed Chinese text ("device status", "run time", "refresh") rather than
		// string resources.
		leftButton.setText("设备状态");
		title.setText("运行时间");
		rightButton.setText("刷新");
		
		// query
		queryRuntime();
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
