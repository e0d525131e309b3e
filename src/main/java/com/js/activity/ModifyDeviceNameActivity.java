/*
 * Shows a rename form for one appliance. Rename and delete each pair a click listener with a
 * Handler, renameHandler or deleteHandler, and all of them are built with this activity, so they
 * can reach deviceNameInput, deviceCode and deviceId. onCreate fills both extras before any click
 * can arrive and puts the current name into the field.
 */
package com.js.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * Renames or deletes one appliance of the edit list. The list passes the appliance's current name
 * as "DeviceName" and its channel id as "ApplianceChannelID".
 */
public class ModifyDeviceNameActivity extends Activity
{
    private Button leftButton = null;
    private Button rightButton = null;
    private Button deleteButton = null;
    private TextView titleView = null;
    private RelativeLayout headLayout = null;
    EditText deviceNameInput = null;

    /** The current name; the handlers find the stored appliance by this NAME. */
    String deviceCode = null;
    /** The appliance's channel id, which the requests address. */
    String deviceId = null;

    Handler renameHandler = new ModifyDeviceNameHandler(this);
    Handler deleteHandler = new DeleteDeviceHandler(this);

    public View.OnClickListener closeClickListener = new ModifyDeviceNameCloseListener(this);
    public View.OnClickListener submitClickListener = new ModifyDeviceNameSubmitListener(this);
    public View.OnClickListener deleteClickListener = new DeleteDeviceClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.modify_device_name);

        // EditDeviceItemClickListener always puts both values, as empty strings when missing.
        Bundle bundle = getIntent().getExtras();
        // Both values arrive as Serializable and are cast to String; any other type under these
        // keys throws ClassCastException here, before the views load.
        deviceCode = (String)bundle.getSerializable("DeviceName");
        deviceId = (String)bundle.getSerializable("ApplianceChannelID");

        headLayout = (RelativeLayout)findViewById(R.id.rlHead);
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleView = (TextView)findViewById(R.id.Title);
        deviceNameInput = (EditText)findViewById(R.id.etDeviceName);
        deleteButton = (Button)findViewById(R.id.btnDeleteDevice);

        // Clicks cannot arrive until onCreate returns, so attaching the listeners before the texts
        // are set does not change behaviour.
        leftButton.setOnClickListener(closeClickListener);
        rightButton.setOnClickListener(submitClickListener);
        deleteButton.setOnClickListener(deleteClickListener);

        // The shared title bar is restyled here with the set-up background and the return and OK
        // button images.
        headLayout.setBackgroundResource(R.drawable.navsetup);
        leftButton.setBackgroundResource(R.drawable.setup_return_button_background);
        rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
        leftButton.setText(getString(R.string.editing_equipment));
        rightButton.setText(getString(R.string.confirm));
        titleView.setText(getString(R.string.modify_device_name));
        deleteButton.setText(getString(R.string.delete_device));
        deviceNameInput.setHint(getString(R.string.enter_the_device_name));
        // Prefills the current name; an empty extra leaves the field empty, so the hint shows
        // instead.
        deviceNameInput.setText(deviceCode);
    }
}
