/*
 * Queries the unit's state for the appliance channel that ApplicationEx holds. Each query method
 * opens its own progress dialog and passes it, its own Handler and the channel id to ApiHelper.
 * The click listener routes the seven buttons, and the refresh button runs all five queries. The
 * channel id is read at the moment of each call, so a channel changed elsewhere is used on the
 * next click.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

/**
 * Runs the unit's status queries (run power, runtime, device status 1 to 3) for the appliance
 * channel held by ApplicationEx, one button each; each handler reports a success.
 */
public class MonitorActivity extends Activity {
	Button backButton = null;
	Button refreshButton = null;
	Button runPowerButton = null;
	Button runtimeButton = null;
	Button devStatus1Button = null;
	Button devStatus2Button = null;
	Button devStatus3Button = null;

	public View.OnClickListener clickListener = new MonitorClickListener(this);

	/**
	 * Each query has its own Handler, built with this activity, so every reply comes back to the
	 * handler of its own query.
	 */
	Handler powerHandler = new MonitorPowerHandler(this);
	Handler runtimeHandler = new MonitorRuntimeHandler(this);
	Handler devStatus1Handler = new MonitorDevStatus1Handler(this);
	Handler devStatus2Handler = new MonitorDevStatus2Handler(this);
	Handler devStatus3Handler = new MonitorDevStatus3Handler(this);

	/**
	 * Every call opens a new dialog, so refresh opens five, one per request.
	 */
	private ProgressDialog showProgress(int resId) {
		return ProgressDialog.show(this, "", ApplicationEx.getInstance().getInProcessText(resId));
	}

	final void goBack() {
		finish();
	}

	/** Runs all five queries again. */
	final void refresh() {
		// The queries start in this fixed order, each with its own dialog and handler.
		queryRunPower();
		queryRuntime();
		queryDevStatus1();
		queryDevStatus2();
		queryDevStatus3();
	}

	final void queryRunPower() {
		ApiHelper.queryRunPower(showProgress(R.string.query_run_power), powerHandler, this,
				ApplicationEx.getInstance().getApplianceChannelId());
	}

	final void queryRuntime() {
		ApiHelper.queryRuntime(showProgress(R.string.query_runtime), runtimeHandler, this,
				ApplicationEx.getInstance().getApplianceChannelId());
	}

	final void queryDevStatus1() {
		ApiHelper.queryDevStatus1(showProgress(R.string.query_devstatus_1), devStatus1Handler, this,
				ApplicationEx.getInstance().getApplianceChannelId());
	}

	final void queryDevStatus2() {
		ApiHelper.queryDevStatus2(showProgress(R.string.query_devstatus_2), devStatus2Handler, this,
				ApplicationEx.getInstance().getApplianceChannelId());
	}

	final void queryDevStatus3() {
		// Status 3 goes through startTask7 while the others use named ApiHelper methods, but the
		// arguments are the same.
		ApiHelper.startTask7(showProgress(R.string.query_devstatus_3), devStatus3Handler, this,
				ApplicationEx.getInstance().getApplianceChannelId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.monitor);
		backButton = (Button) findViewById(R.id.LeftButton);
		// The title bar's right button serves as refresh.
		refreshButton = (Button) findViewById(R.id.RightButton);
		runPowerButton = (Button) findViewById(R.id.btnRunPower);
		runtimeButton = (Button) findViewById(R.id.btnRuntime);
		devStatus1Button = (Button) findViewById(R.id.btnDevStatus1);
		devStatus2Button = (Button) findViewById(R.id.btnDevStatus2);
		devStatus3Button = (Button) findViewById(R.id.btnDevStatus3);

		backButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		runPowerButton.setOnClickListener(clickListener);
		runtimeButton.setOnClickListener(clickListener);
		devStatus1Button.setOnClickListener(clickListener);
		devStatus2Button.setOnClickListener(clickListener);
		devStatus3Button.setOnClickListener(clickListener);
	}
}
