/*
 * Settings screen for sleep curves in two groups, selected by mode "2" (ref) or "4" (heat).
 * onCreate reads mode and cosySleepMode from saved state or intent extras and wires a single click
 * listener and both switches. onResume reloads cosySleepMode through ResponseHandler. It then
 * enables only the switch and curve rows of the group that matches mode, with the running curve
 * shown in green. Tapping a curve row opens HistogramActivity with the mode and curve number, and
 * sendCloseCurve passes a device-status command to ApiHelper along with handler.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.data.DeviceStatus;
import com.js.utility.ApiHelper;
import com.js.utility.ResponseHandler;
import com.js.view.OnSlipChangeListener;
import com.js.view.SlipButton;

/**
 * 舒适睡眠设置
 * */
@SuppressWarnings({"unused", "deprecation"})
public class ComfortableSleepActivity extends Activity implements OnSlipChangeListener{


	Button leftButton = null;

	Button rightButton = null;

	TextView titleView = null;
	
	RelativeLayout headLayout = null;

	RelativeLayout refLayout = null;
	
	RelativeLayout refCurve1Layout = null;

	RelativeLayout refCurve2Layout = null;
	
	RelativeLayout refCurve3Layout = null;
	
	RelativeLayout heatLayout = null;
	
	RelativeLayout heatCurve1Layout = null;

	RelativeLayout heatCurve2Layout = null;
	
	RelativeLayout heatCurve3Layout = null;
	
	TextView refSleepText = null;
	
	TextView refCurve1Text = null;
	
	TextView refCurve2Text = null;
	
	TextView refCurve3Text = null;
	
	TextView heatSleepText = null;
	
	TextView heatCurve1Text = null;
	
	TextView heatCurve2Text = null;
	
	TextView heatCurve3Text = null;
	
	SlipButton refSwitch = null;
	
	SlipButton heatSwitch = null;
	
	// onResume compares this against "2" and "4" to choose the usable group; any other value
	// disables both groups.
	String mode = "";
	// "1", "2" or "3" names the curve that is running; any other value, including an empty string,
	// means no curve is active.
	String cosySleepMode = "";
	
	// These numbers are sent to HistogramActivity as the "CurveNumber" extra.
	public final int curveOne=1;
	public final int curveTwo=2;
	public final int curveThree=3;
	/**
	 * 监听命令发送结果
	 * */
	Handler handler = new ComfortableSleepHandler(this);

	/**
	 * 按钮的点击事件
	 */
	private View.OnClickListener clickListener = new ComfortableSleepClickListener(this);
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comfortable_sleep);
		// After recreation, saved state takes precedence over the intent; it uses the keys
		// "modeValue" and "cosy_sleep_mode", while the intent uses "MODE" and "COSY_SLEEP_MODE".
		if(null != savedInstanceState)
		{
			mode = savedInstanceState.getString("modeValue");
			cosySleepMode = savedInstanceState.getString("cosy_sleep_mode");
		}
		else
		{
			Intent intent = this.getIntent();
			Bundle bundle = intent.getExtras();
			mode = (String) bundle.getSerializable("MODE");
			cosySleepMode = (String) bundle.getSerializable("COSY_SLEEP_MODE");
		}
		headLayout = (RelativeLayout) this.findViewById(R.id.rlHead);
		headLayout.setBackgroundResource(R.drawable.navigationbar1);
		leftButton = (Button) this.findViewById(R.id.LeftButton);
		rightButton = (Button) this.findViewById(R.id.RightButton);
		rightButton.setVisibility(View.INVISIBLE);
		leftButton.setBackgroundResource(R.drawable.leftbutton_background);
		leftButton.setText(getString(R.string.air_conditioning_control));
		titleView = (TextView) this.findViewById(R.id.Title);
		titleView.setText(getString(R.string.comfortable_sleep_curve));
		refLayout = (RelativeLayout)this.findViewById(R.id.rlRefComfortableSleep);
		refCurve1Layout = (RelativeLayout)this.findViewById(R.id.rlRefComfortableSleepCur1);
		refCurve2Layout = (RelativeLayout)this.findViewById(R.id.rlRefComfortableSleepCur2);
		refCurve3Layout = (RelativeLayout)this.findViewById(R.id.rlRefComfortableSleepCur3);
		heatLayout = (RelativeLayout)this.findViewById(R.id.rlHeatComfortableSleep);
		heatCurve1Layout = (RelativeLayout)this.findViewById(R.id.rlHeatComfortableSleepCurve1);
		heatCurve2Layout = (RelativeLayout)this.findViewById(R.id.rlHeatComfortableSleepCurve2);
		heatCurve3Layout = (RelativeLayout)this.findViewById(R.id.rlHeatComfortableSleepCurve3);
		refSleepText = (TextView)this.findViewById(R.id.tvRefComfortableSleep);
		refCurve1Text = (TextView)this.findViewById(R.id.tvRefComfortableSleepCur1);
		refCurve2Text = (TextView)this.findViewById(R.id.tvRefComfortableSleepCur2);
		refCurve3Text = (TextView)this.findViewById(R.id.tvRefComfortableSleepCur3);
		heatSleepText = (TextView)this.findViewById(R.id.tvHeatComfortableSleep);
		heatCurve1Text = (TextView)this.findViewById(R.id.tvHeatComfortableSleepCurve1);
		heatCurve2Text = (TextView)this.findViewById(R.id.tvHeatComfortableSleepCurve2);
		heatCurve3Text = (TextView)this.findViewById(R.id.tvHeatComfortableSleepCurve3);
		
		// The back button and all eight rows share one listener, so it has to tell them apart by
		// view.
		leftButton.setOnClickListener(clickListener);
		refLayout.setOnClickListener(clickListener);
		refCurve1Layout.setOnClickListener(clickListener);
		refCurve2Layout.setOnClickListener(clickListener);
		refCurve3Layout.setOnClickListener(clickListener);
		heatLayout.setOnClickListener(clickListener);
		heatCurve1Layout.setOnClickListener(clickListener);
		heatCurve2Layout.setOnClickListener(clickListener);
		heatCurve3Layout.setOnClickListener(clickListener);
		
		refSwitch = (SlipButton)findViewById(R.id.slipBtn1);
		refSwitch.setOnChangeListener(this);
		heatSwitch = (SlipButton)findViewById(R.id.slipBtn2);
		heatSwitch.setOnChangeListener(this);
		
	}
	
	/**
	 * 关闭睡眠曲线开关时：已有曲线运行则弹出确认对话框，否则直接禁用曲线
	 * */
	private void handleSwitchClick(SlipButton sbtn){
		// A curve is running, so this branch only asks for confirmation; the dialog's listeners
		// decide what happens next, and this method changes no curve rows here.
		if("1".equals(cosySleepMode) || "2".equals(cosySleepMode) || "3".equals(cosySleepMode)){
            new AlertDialog.Builder(this).setTitle(getString(R.string.prompt)).setMessage(getString(R.string.prompt4))                
		   .setPositiveButton(getString(R.string.confirm), new ComfortableSleepConfirmListener(this))                
		   .setNegativeButton(getString(R.string.cancel), new SlipButtonConfirmListener(this, sbtn)).show();
		}
		else{
			// With no curve running, only the group of the switch that was turned off is grayed
			// out.
			if(sbtn== refSwitch){
				disableRefCurves();
			}
			else if(sbtn== heatSwitch){
				disableHeatCurves();
			}
		}
	}

	@Override
	public final void onChanged(boolean checkState, SlipButton btn) {
		if(btn == refSwitch){
			// Turning a switch on shows a prompt and enables the group at once, without waiting
			// for the dialog to close.
			if(checkState){
				//打开提示对话框
				ApplicationEx.getInstance().showMessageDialog(this, getString(R.string.prompt), getString(R.string.prompt7), false,LoginActivity.class);
				enableRefCurves();
			}
			else{
				handleSwitchClick(btn);
			}
		}
		else if(btn == heatSwitch){
			if(checkState){
				ApplicationEx.getInstance().showMessageDialog(this, getString(R.string.prompt), getString(R.string.prompt8), false,LoginActivity.class);
				enableHeatCurves();
			}
			else{	
				handleSwitchClick(btn);
			}
		}
	}
	
	// Request code 0. onResume reloads cosySleepMode when this screen returns, so any change made
	// in the histogram shows up then.
	private void startHistogram(String mode, int curveNumber)
	{
		Intent intent = new Intent();
		intent.setClass(this, HistogramActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("MODE", mode);
		bundle.putInt("CurveNumber", curveNumber);
		
		intent.putExtras(bundle);
		
		startActivityForResult(intent, 0);
	}
	
	private void enableRefCurves()
	{
		refCurve1Layout.setEnabled(true);
		refCurve2Layout.setEnabled(true);
		refCurve3Layout.setEnabled(true);
		refCurve1Text.setTextColor(Color.WHITE);
		refCurve2Text.setTextColor(Color.WHITE);
		refCurve3Text.setTextColor(Color.WHITE);;
		// For example, with cosySleepMode "2" curve 2 turns green and curves 1 and 3 stay white;
		// any other value leaves all three white.
		if("1".equals(cosySleepMode)){
			refCurve1Text.setTextColor(Color.GREEN);				
		}
		else if("2".equals(cosySleepMode)){
			refCurve2Text.setTextColor(Color.GREEN);
		}
		else if("3".equals(cosySleepMode)){
			refCurve3Text.setTextColor(Color.GREEN);
		}
		refCurve1Text.setText(getString(R.string.ref_comfortable_sleep_cur1));
		refCurve2Text.setText(getString(R.string.ref_comfortable_sleep_cur2));
		refCurve3Text.setText(getString(R.string.ref_comfortable_sleep_cur3));
	}
	
	private void enableHeatCurves()
	{
		heatCurve1Layout.setEnabled(true);
		heatCurve2Layout.setEnabled(true);
		heatCurve3Layout.setEnabled(true);
		heatCurve1Text.setTextColor(Color.WHITE);
		heatCurve2Text.setTextColor(Color.WHITE);
		heatCurve3Text.setTextColor(Color.WHITE);
		if("1".equals(cosySleepMode)){
			heatCurve1Text.setTextColor(Color.GREEN);				
		}
		else if("2".equals(cosySleepMode)){
			heatCurve2Text.setTextColor(Color.GREEN);
		}
		else if("3".equals(cosySleepMode)){
			heatCurve3Text.setTextColor(Color.GREEN);
		}
		heatCurve1Text.setText(getString(R.string.heat_comfortable_sleep_cur1));
		heatCurve2Text.setText(getString(R.string.heat_comfortable_sleep_cur2));
		heatCurve3Text.setText(getString(R.string.heat_comfortable_sleep_cur3));
	}
	
	// Disables the rows so they ignore clicks and grays their text; the labels are reset to the
	// same strings the enable method uses.
	public final void disableRefCurves(){
		refCurve1Layout.setEnabled(false);
		refCurve2Layout.setEnabled(false);
		refCurve3Layout.setEnabled(false);
		refCurve1Text.setTextColor(Color.GRAY);
		refCurve2Text.setTextColor(Color.GRAY);
		refCurve3Text.setTextColor(Color.GRAY);
		refCurve1Text.setText(getString(R.string.ref_comfortable_sleep_cur1));
		refCurve2Text.setText(getString(R.string.ref_comfortable_sleep_cur2));
		refCurve3Text.setText(getString(R.string.ref_comfortable_sleep_cur3));
	}
	
	// Same as disableRefCurves, applied to the heat group's rows and texts.
	public final void disableHeatCurves(){
		heatCurve1Layout.setEnabled(false);
		heatCurve2Layout.setEnabled(false);
		heatCurve3Layout.setEnabled(false);
		heatCurve1Text.setTextColor(Color.GRAY);
		heatCurve2Text.setTextColor(Color.GRAY);
		heatCurve3Text.setTextColor(Color.GRAY);
		heatCurve1Text.setText(getString(R.string.heat_comfortable_sleep_cur1));
		heatCurve2Text.setText(getString(R.string.heat_comfortable_sleep_cur2));
		heatCurve3Text.setText(getString(R.string.heat_comfortable_sleep_cur3));
	}
	
	public final void sendCloseCurve(){
		// The progress dialog shows text from getInProcessText, and that dialog goes to startTask
		// together with handler, the appliance channel id and the loaded device status.
		ProgressDialog dialog = ProgressDialog.show(this, "", ApplicationEx.getInstance().getInProcessText(R.string.close_the_sleeping_curve));
		DeviceStatus command = ResponseHandler.loadDeviceStatus(this);
		ApiHelper.startTask(handler, dialog, this, ApplicationEx.getInstance().getApplianceChannelId(), command, false, 0);
	}

	public final void close()
	{
		this.finish();
	}
	
	public final void openRefCurve1()
	{
		// "2" selects the ref group and "4" the heat group, matching the mode values checked in
		// onResume.
		startHistogram(String.valueOf(2), curveOne);
	}
	
	public final void openRefCurve2()
	{
		startHistogram(String.valueOf(2), curveTwo);
	}
	
	public final void openRefCurve3()
	{
		startHistogram(String.valueOf(2), curveThree);
	}
	
	public final void openHeatCurve1()
	{
		startHistogram(String.valueOf(4), curveOne);
	}
	
	public final void openHeatCurve2()
	{
		startHistogram(String.valueOf(4), curveTwo);
	}
	
	public final void openHeatCurve3()
	{
		startHistogram(String.valueOf(4), curveThree);
	}
	
	public void onDestroy() {

		super.onDestroy();

	}

	/** Called when the activity is going into the background. */
	public void onPause() {

		super.onPause();

	}

	/**
	 * Called after your activity has been stopped, prior to it being started
	 * again.
	 */
	public void onRestart() {

		super.onRestart();

	}

	/**
	 * This method is called after onStart() when the activity is being
	 * re-initialized from a previously saved state, given here in savedInstanceState.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Called when the activity will start interacting with the user.
	 */
	public void onResume() {

		// The mode is reloaded on each resume instead of trusting the value from onCreate. For
		// example, with mode "4" and cosySleepMode "3", the heat switch is checked and enabled,
		// heat curve 3 turns green, and the ref switch is disabled with its curves grayed.
		cosySleepMode = ResponseHandler.loadCosySleepMode(this);
		if(mode.equals(String.valueOf(2))){
			if ("1".equals(cosySleepMode) || "2".equals(cosySleepMode) || "3".equals(cosySleepMode)) {
		       	refSwitch.setChecked(true);
		       	enableRefCurves();
			}
			else{
				refSwitch.setChecked(false);
				disableRefCurves();
			}
			refSwitch.setEnabled(true);
			heatSwitch.setEnabled(false);
			disableHeatCurves();
		}
		else if(mode.equals(String.valueOf(4))){
			if ("1".equals(cosySleepMode) || "2".equals(cosySleepMode) || "3".equals(cosySleepMode)) {
				heatSwitch.setChecked(true);
				enableHeatCurves();
			}
			else{
				heatSwitch.setChecked(false);
				disableHeatCurves();
			}
			refSwitch.setEnabled(false);
			disableRefCurves();
			heatSwitch.setEnabled(true);
		}
		else{
			refSwitch.setEnabled(false);
			disableRefCurves();
			heatSwitch.setEnabled(false);
			disableHeatCurves();
		}
		
        super.onResume();
	}

	 @Override
	 public void onSaveInstanceState(Bundle outState) {
		 // These keys must match the ones onCreate reads back from savedInstanceState.
		 outState.putString("modeValue", mode);
		 outState.putString("cosy_sleep_mode", cosySleepMode);
		 super.onSaveInstanceState(outState);
	 }
	
	/**
	 * Called when the activity is becoming visible to the user.
	 */
	public void onStart() {

		super.onStart();

	}

	/**
	 * Called when you are no longer visible to the user.
	 */
	public void onStop() {

		super.onStop();


	}

}
