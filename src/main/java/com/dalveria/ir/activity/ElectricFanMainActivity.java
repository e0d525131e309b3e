/*
 * Control panel for a fan remote. It takes the selected entry of the shared remote list as device,
 * shows its label as the title, and binds the header buttons, the two arrow images and four option
 * areas to command listeners built with this activity. Each option has both a frame and a text
 * view bound to the same listener, so a tap on either does the same thing. Commands go out through
 * the static sendIrFrame, which takes the lock, changes the header background, starts the send
 * task with the shared handler and saves the device's state string.
 */
package com.dalveria.ir.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.utility.ApiHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 电风扇红外控制控制台界面
 *
 */
public class ElectricFanMainActivity extends android.app.Activity{
	/**
	 * Package-visible so same-package listener classes that hold this activity can reach these
	 * views.
	 */
	Button leftButton;
	Button rightButton;
	ImageView incImage;
	ImageView decImage;
	TextView titleText;
	
	FrameLayout windClassLayout;
	FrameLayout muteLayout;
	FrameLayout shakeHeadLayout;
	FrameLayout fixedTimeLayout;
	
	TextView windClassText;
	TextView muteText;
	TextView shakeHeadText;
	TextView fixedTimeText;
	
	private String leftButtonTitle;
	RelativeLayout headLayout = null;
	
	/**
	 * Assigned in onCreate. sendIrFrame reads its padding and toConfigString() after starting each
	 * send, so it must be set before any command listener fires.
	 */
	public IrFrameBuilder device = null;
	/**
	 * sendIrFrame only acquires this lock. A ReentrantLock must be released by the thread that
	 * holds it, and each repeated lock() on that thread needs a matching unlock().
	 */
	Lock lock = new ReentrantLock();

	public View.OnClickListener leftClickListener = new ElectricFanFinishListener(this);
	public View.OnClickListener rightClickListener = new ElectricFanCommandOneListener(this);
	public View.OnClickListener incClickListener = new ElectricFanCommandTwoListener(this);
	public View.OnClickListener decClickListener = new ElectricFanCommandThreeListener(this);
	public View.OnClickListener windClassClickListener = new ElectricFanCommandFourListener(this);
	public View.OnClickListener muteClickListener = new ElectricFanCommandFiveListener(this);
	public View.OnClickListener shakeHeadClickListener = new ElectricFanCommandSixListener(this);
	public View.OnClickListener fixedTimeClickListener = new ElectricFanCommandSevenListener(this);
	
	/**
	 * Built with this activity and passed to every startTask call made by sendIrFrame.
	 */
	Handler handler = new ElectricFanMessageHandler(this);
	
	/** Locks, sends a command frame and stores the device state. */
	static void sendIrFrame(ElectricFanMainActivity activity, int command, byte[] data) {
		activity.lock.lock();
		// The header background changes before the task starts. sendTestData in the test screen
		// uses the same drawable.
		activity.headLayout.setBackgroundResource(R.drawable.navsettimer);
		// command is handed to the task along with the frame bytes, next to the handler that
		// belongs to this activity.
		ApiHelper.startTask(activity.handler, command, data);
		// After each command, the state encoded from device is stored under its padding.
		ApplicationEx.getInstance().saveApplianceDataId(activity.device.padding, activity.device.toConfigString());
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.elec_fan_main);
        
        titleText = (TextView)findViewById(R.id.Title);
        headLayout = (RelativeLayout)findViewById(R.id.rlHead);
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        incImage = (ImageView)findViewById(R.id.ivInc);; 
        decImage = (ImageView)findViewById(R.id.ivDec);
        windClassLayout = (FrameLayout)findViewById(R.id.flWindClass);
        muteLayout = (FrameLayout)findViewById(R.id.flMute); 
        shakeHeadLayout = (FrameLayout)findViewById(R.id.flShakeHead);
        fixedTimeLayout = (FrameLayout)findViewById(R.id.flFixedTime);
        
        windClassText = (TextView)findViewById(R.id.tvWindClass);
        muteText = (TextView)findViewById(R.id.tvMute);
        shakeHeadText = (TextView)findViewById(R.id.tvShakeHead);
        fixedTimeText = (TextView)findViewById(R.id.tvFixedTime);

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        incImage.setOnClickListener(incClickListener); 
        decImage.setOnClickListener(decClickListener);
        windClassLayout.setOnClickListener(windClassClickListener);
        muteLayout.setOnClickListener(muteClickListener); 
        shakeHeadLayout.setOnClickListener(shakeHeadClickListener);
        fixedTimeLayout.setOnClickListener(fixedTimeClickListener);
        
        // The text views get the same listeners as their enclosing frames, so taps on the label
        // itself also send the command.
        windClassText.setOnClickListener(windClassClickListener);
        muteText.setOnClickListener(muteClickListener);
        shakeHeadText.setOnClickListener(shakeHeadClickListener);
        fixedTimeText.setOnClickListener(fixedTimeClickListener);
        
        // getSelectedIndex must point at an existing entry of the shared list when this screen
        // starts, and that entry must be an IrFrameBuilder for the cast to succeed.
        device = (IrFrameBuilder)ApplicationEx.getRemoteList().get(ApplicationEx.getSelectedIndex());
        
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras. LeftButtonTitle is read as a Serializable and
        // cast to String.
        leftButtonTitle = (String)bundle.getSerializable("LeftButtonTitle");
        
        leftButton.setText(getString(R.string.irdevice_list));
        // The title shows the device's label, the same field the device lists display.
        titleText.setText(device.label);
        
        // The right button shows the power-on icon, and its listener is the first command
        // listener.
        rightButton.setBackgroundResource(R.drawable.button_icon_on);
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
}
