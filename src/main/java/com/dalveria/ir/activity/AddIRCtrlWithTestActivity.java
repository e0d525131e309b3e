/*
 * Screen for testing an infrared link before a remote is added. buildTestFrame turns a step number
 * into a frame, and sendTestData sends it with a numbered progress dialog through
 * ApiHelper.startTask, using this activity's handler. Both helpers, and the reset helpers, are
 * static and take the activity as an argument, so the listener and handler classes of this package
 * can drive a test through them. openActivity starts the next screen and passes the typed name
 * under IRDevName. Each onCreate starts testStep at 1 and testTotal at 2.
 */
package com.dalveria.ir.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.utility.ApiHelper;

public class AddIRCtrlWithTestActivity extends android.app.Activity{
	private Button leftButton = null;
	private Button rightButton = null;
	private Button addByTypeButton = null;
	EditText deviceNameEdit = null;
	private TextView deviceNameText = null;
	private TextView titleText = null;
	RelativeLayout headLayout = null;
	
	/**
	 * Test progress. onCreate sets the step to 1 and the total to 2, and resetTestStep puts the
	 * step back to 1.
	 */
	int testStep = 1;
	int testTotal = 2;
	/**
	 * Count of test sends since the last resetSentCount. sendTestData raises it before building
	 * the dialog text.
	 */
	int sentCount = 0;
	
	public View.OnClickListener leftClickListener = new AddIrCtrlFinishListener(this);
	
	public View.OnClickListener rightClickListener = new AddIrCtrlTestListener(this);
	
	public View.OnClickListener addByTypeClickListener = new AddIrCtrlNavigateListener(this);
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_ir_device_with_test);
        
        headLayout = (RelativeLayout)findViewById(R.id.rlHead);
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleText = (TextView)findViewById(R.id.Title);
        addByTypeButton = (Button)findViewById(R.id.btnAddIRCtrlByType);
        deviceNameEdit = (EditText)findViewById(R.id.etDeviceName);
        deviceNameText = (TextView)findViewById(R.id.tvDeviceName);

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        addByTypeButton.setOnClickListener(addByTypeClickListener);
        
        leftButton.setText(getString(R.string.irdevice_list));
        rightButton.setText(getString(R.string.add_ir_test));
        titleText.setText(getString(R.string.add_irctrl_test)); 

        // Attaches the same three listeners that were set just above, so the result is unchanged.
        setClickListeners();
    
        testStep = 1;
        testTotal = 2;
    }
    
    private void setClickListeners()
    {
        leftButton.setOnClickListener(this.leftClickListener);
        rightButton.setOnClickListener(this.rightClickListener);  
        addByTypeButton.setOnClickListener(addByTypeClickListener);
    }
    
    /**
     * Built with a reference to this activity. sendTestData hands it to ApiHelper.startTask
     * together with the progress dialog.
     */
    Handler handler = new AddIrCtrlResultHandler(this);
    
    /** Hides the keyboard, shows a progress dialog and sends one round of test data. */
    static void sendTestData(AddIRCtrlWithTestActivity activity, byte[] data)
    {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Closes the name field's keyboard before the dialog opens.
		imm.hideSoftInputFromWindow(activity.deviceNameEdit.getWindowToken(), 0);
		activity.headLayout.setBackgroundResource(R.drawable.navsettimer);
		// Incremented before formatting, so the first send after a reset shows 1 in the dialog and
		// the second shows 2.
		activity.sentCount++;
		ProgressDialog dialog = ProgressDialog.show(activity, "",
				String.format("正在发送第%d次测试数据...", Integer.valueOf(activity.sentCount)));
		// This method keeps no reference to the dialog. Only startTask receives it, alongside the
		// handler and the frame bytes.
		ApiHelper.startTask(activity.handler, dialog, data);
    }
    
    /** Builds the test frame for the given step; returns null for an unknown step. */
    static byte[] buildTestFrame(int step)
    {
		// Every step starts from the same base builder: the test name and type strings and zero
		// for the three integer arguments.
		IrFrameBuilder frame = new IrFrameBuilder("name_test", "ir_type", 0, 0, 0);
		byte[] data;
		// Step 2 sets mode, encoding, header code, protocol, frameS and time, then builds a whole
		// frame. For example, buildTestFrame(2) returns buildFrame() with mode 1 and encoding 2.
		if (step == 2) {
			frame.mode = 1;
			frame.encoding = 2;
			frame.headerCode = 26;
			frame.protocol = 0;
			frame.frameS = 0;
			frame.time = -1;
			data = frame.buildFrame();
		} else if (step == 1) {
			frame.frameI = 1;
			frame.frameH = 1;
			data = frame.buildKeyFrame(7, frame.frameH);
		} else if (step == 0) {
			frame.frameI = 0;
			frame.frameH = 0;
			data = frame.buildKeyFrame(7, frame.frameH);
		} else {
			// Any other step, such as 3 or -1, yields null, so a caller has to check the result
			// before passing it to sendTestData.
			data = null;
		}
		return data;
    }
    
    static void resetTestStep(AddIRCtrlWithTestActivity activity)
    {
		activity.testStep = 1;
    }
    
    static void resetSentCount(AddIRCtrlWithTestActivity activity)
    {
		activity.sentCount = 0;
    }
    
    /**
     * Sends the trimmed name under IRDevName, the key AddIRCtrlActivity reads to prefill its name
     * field. A typed "  fan " arrives as "fan".
     */
    public final void openActivity(Activity o_activity, Class o_c)
	{
		Intent i_intent = new Intent();
		Bundle o_bundle = new Bundle();
		o_bundle.putString("IRDevName", deviceNameEdit.getText().toString().trim());
		i_intent.putExtras(o_bundle);   
		i_intent.setClass(o_activity, o_c);
		o_activity.startActivity(i_intent);
	}
    @Override
	public void onDestroy() {
		// Clears the application-wide barcode, as AddIRCtrlActivity does when it is destroyed.
		ApplicationEx.getInstance().setBarcode("");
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
		// Hides the keyboard on every resume, not only after creation.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(deviceNameEdit.getWindowToken(), 0); 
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
