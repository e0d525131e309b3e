/*
 * onCreate finds the value views and calls queryPower at once. The query receives the progress
 * dialog, the handler and this activity. ElectInfoHandler is built with this activity, and the
 * activity's reply Strings and views are package-private.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

/**
 * The power figures of the appliance channel held by ApplicationEx, a tab of ElectRecordActivity.
 * They are asked for when the page opens; ElectInfoHandler shows the reply.
 */
public class ElectInfoActivity extends Activity {
	/**
	 * There are four value fields but only three views, and totalRunPower has no view of its own.
	 */
	String reserved;
	String totalPowerConsume;
	String totalRunPower;
	String curRunPower;

	TextView totalPowerConsumeText = null;
	TextView curRunPowerText = null;
	TextView reservedText = null;

	/**
	 * The handler is created with the activity object, before onCreate, so the views are still
	 * null at that point.
	 */
	Handler handler = new ElectInfoHandler(this);

	/**
	 * Shows a progress dialog and starts the run power query. Inside the tab host the dialog
	 * belongs to the host's window.
	 */
	public final void queryPower() {
		// getParent is non-null when the page runs as a tab inside ElectRecordActivity.
		Activity owner = getParent() == null ? this : getParent();
		ProgressDialog pd = ProgressDialog.show(owner, "", ApplicationEx.getInstance().getInProcessText(R.string.query_run_power));
		ApiHelper.queryRunPower(pd, handler, this, ApplicationEx.getInstance().getApplianceChannelId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.elect_info);
		totalPowerConsumeText = (TextView) findViewById(R.id.totalPowerConsume);
		curRunPowerText = (TextView) findViewById(R.id.curRunPower);
		reservedText = (TextView) findViewById(R.id.reserved);

		// The query runs whenever the page is created, not on each later return to its tab.
		queryPower();
	}
}
