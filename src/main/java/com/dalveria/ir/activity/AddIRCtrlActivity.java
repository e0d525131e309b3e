/*
 * Screen for entering a new infrared remote. It reads a preset device name from the launching
 * intent into the name field and offers a fixed list of model names as drop-down suggestions for
 * the type field. Its two header buttons go to separate listener objects, each built with this
 * activity as its argument. On destroy it clears the application's stored barcode, and on every
 * resume it hides the soft keyboard.
 */
package com.dalveria.ir.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;

public class AddIRCtrlActivity extends android.app.Activity{
	// Remote control model names offered as suggestions in the type input
	private static final String[] modelNames = new String[] {
		"rn02h/bg", "rn02h/bg(x)", "rn02j/bg",
		"rn02m/bg", "rn01d/bg", "rn01e/bg",
		"rn02c/bg", "rn02c/bg(hl)", "rn02c/bg(x)", "rn02c/bg-m",
		"rn02c/bg-m(hl)", "rn02d/bg", "rn02d/bg-m", "rn51k", "rn51m",
		"rn51c/bg", "rn51c/bg(hl)", "rn51e-m", "rn51i/bg(hl)",
		"rn51i/bg", "rn51f/bg(hl)", "rn51f/bg", "rn51s/bg",
		"rn51p/bg-m", "rn51b1/bg-m(hl)", "rn51b/bg-m", "rn02a/bg",
		"rn02a/bg(x)", "rn02a/bg-m", "rn02e/bg", "rn02e/bg(x)" };
	
	private Button leftButton = null;
	private Button rightButton = null;
	/**
	 * Package-visible, unlike most view fields here, so same-package classes holding this activity
	 * can read the typed name.
	 */
	EditText deviceNameEdit = null;
	private TextView deviceNameText = null;
	private TextView titleText = null;
	private RelativeLayout headLayout = null;
	private String devName = "";
	
	/**
	 * Also package-visible; its drop-down is filled from modelNames in onCreate.
	 */
	AutoCompleteTextView irTypeInput = null;
	
	public View.OnClickListener leftClickListener = new AddIRCtrlLeftClickListener(this);
	
	public View.OnClickListener rightClickListener = new AddIRCtrlSaveListener(this);
	
	public View.OnClickListener clickListener = new ScanQrClickListener(this);
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_ir_device);
        
        Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras. AddIRCtrlWithTestActivity.openActivity puts the
		// trimmed name field under IRDevName, and IRDevListActivity.openActivity puts an empty
		// string there.
		devName = bundle.getString("IRDevName");
        
        headLayout = (RelativeLayout)findViewById(R.id.rlHead);
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleText = (TextView)findViewById(R.id.Title);
        deviceNameEdit = (EditText)findViewById(R.id.etDeviceName);
        deviceNameText = (TextView)findViewById(R.id.tvDeviceName);
        irTypeInput = (AutoCompleteTextView)findViewById(R.id.etIrTypeName);
        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        
        // The adapter wraps the static array, so every instance of this screen offers the same
        // suggestions in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, modelNames);
        irTypeInput.setAdapter(adapter);
        
        leftButton.setText(getString(R.string.irdevice_list));
        rightButton.setText(getString(R.string.ok));
        titleText.setText(getString(R.string.add_irctrl));
        
        // A missing key gives null and leaves the field as laid out. An empty string still passes
        // this check and sets empty text.
        if(devName!=null){
			deviceNameEdit.setText(devName);
        }
    }
    @Override
	public void onDestroy() {
		// Resets the application-wide barcode to an empty string when this screen is destroyed.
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
		// Runs on every return to the screen, not only after creation, so the keyboard opened by
		// the name field is closed each time.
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
