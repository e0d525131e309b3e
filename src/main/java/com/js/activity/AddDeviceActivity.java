/*
 * Lets the user name a new appliance and either type or scan its serial number, or tick an
 * automatic-code box that empties and locks the serial field. Checking goes through
 * validateDeviceInput, which tests the trimmed name and serial against the appliances that
 * ApplicationEx.loadAvailableAppliances reports with status 0 or 1. It returns an empty string
 * when the input passes, or a localized message. The click, check and handler objects are each
 * built with this activity and bound to the views in onCreate. A barcode kept in shared
 * preferences fills the serial field on every resume, and onDestroy resets that stored barcode.
 */
package com.js.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AddDeviceActivity extends Activity
{
    private Button leftButton = null;
    private Button rightButton = null;
    private Button scanButton = null;
    EditText deviceNameInput = null;
    EditText serialNumberInput = null;
    private TextView deviceNameLabel = null;
    private TextView titleView = null;
    CheckBox autoCodeCheckBox = null;
    private RelativeLayout headLayout = null;
    private TextView autoCodeInstructions = null;

    /**
     * Each listener object is created during field initialization and receives this activity
     * before onCreate has looked up any view, so they are attached to the buttons and checkbox
     * only later, in onCreate.
     */
    public View.OnClickListener returnClickListener = new AddDeviceFinishListener(this);

    public View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    Handler handler = new AddDeviceHandler(this);

    public CompoundButton.OnCheckedChangeListener autoCodeCheckListener = new AddDeviceCheckedListener(this);

    public View.OnClickListener scanClickListener = new ScanClickListener(this);

    /**
     * Returns true when some available appliance's NAME equals name exactly, case-sensitively. A
     * null name, a null list or empty stored names never match. The list is reloaded from the
     * database on each call, so every check sees the current table rows.
     */
    private boolean isNameTaken(String name)
    {
        boolean isNameTaken = false;
        if (name != null)
        {
            ArrayList list = ApplicationEx.getInstance().loadAvailableAppliances(this);
            if (list != null)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    String s = (String)((HashMap)list.get(i)).get("NAME");
                    if ((s != null) && (!"".equals(s)) && (s.equals(name)))
                    {
                        isNameTaken = true;
                        break;
                    }
                }
            }
        }
        return isNameTaken;
    }

    /**
     * Returns "" on success, else the message for the first check that fails. In manual mode
     * (autoCodeChecked false) the order is: name non-blank after trimming, name at most 8
     * characters, serial non-blank, name unused, serial not equal to any available CODE. In
     * automatic mode only the non-blank name and the unused name are checked, and the serial and
     * the 8-character cap are ignored. Example: a manual name " Bedroom1 " trims to 8 characters
     * and passes, while "Bedroom12" has 9 and gets the prompt20 message.
     */
    public final String validateDeviceInput(boolean autoCodeChecked, String deviceName, String serialNumber)
    {
        String errorMessage = "";
        if (!autoCodeChecked)
        {
            if (deviceName == null)
            {
                errorMessage = getString(R.string.device_name_can_not_be_empty);
            }
            else
            {
                // Trimming comes before the length checks, so surrounding spaces count toward
                // neither the empty test nor the 8-character cap, and isNameTaken compares the
                // trimmed name.
                deviceName = deviceName.trim();
                if (deviceName.length() <= 0)
                {
                    errorMessage = getString(R.string.device_name_can_not_be_empty);
                }
                else if (deviceName.length() > 8)
                {
                    errorMessage = getString(R.string.prompt20);
                }
                else
                {
                    if (serialNumber == null)
                    {
                        errorMessage = getString(R.string.serial_number_can_not_be_empty);
                    }
                    else
                    {
                        // The serial is compared in trimmed form, so " A1 " typed by the user
                        // matches a stored code "A1".
                        serialNumber = serialNumber.trim();
                        if (serialNumber.length() <= 0)
                        {
                            errorMessage = getString(R.string.serial_number_can_not_be_empty);
                        }
                        else if (isNameTaken(deviceName))
                        {
                            errorMessage = getString(R.string.the_device_name_or_sequence_number_cannot_be_the_same);
                        }
                        else
                        {
                            // The serial number must not match the code of an existing appliance
                            boolean isSerialNumberTaken = false;
                            ArrayList list = ApplicationEx.getInstance().loadAvailableAppliances(this);
                            if (list != null)
                            {
                                for (int i = 0; i < list.size(); i++)
                                {
                                    String code = (String)((HashMap)list.get(i)).get("CODE");
                                    if ((code != null) && (!"".equals(code)) && (code.equals(serialNumber)))
                                    {
                                        isSerialNumberTaken = true;
                                        break;
                                    }
                                }
                            }
                            if (isSerialNumberTaken)
                            {
                                errorMessage = getString(R.string.the_device_name_or_sequence_number_cannot_be_the_same);
                            }
                        }
                    }
                }
            }
        }
        else if (deviceName == null)
        {
            errorMessage = getString(R.string.device_name_can_not_be_empty);
        }
        else
        {
            deviceName = deviceName.trim();
            if (deviceName.length() <= 0)
            {
                errorMessage = getString(R.string.device_name_can_not_be_empty);
            }
            else if (isNameTaken(deviceName))
            {
                errorMessage = getString(R.string.the_device_name_or_sequence_number_cannot_be_the_same);
            }
        }
        return errorMessage;
    }

    /**
     * With automatic code on, the serial field is emptied and made unfocusable and the scan button
     * is disabled, so no serial can be typed or scanned. Turning it off restores enabling and
     * focus but not any earlier text.
     */
    public final void setSerialInputEnabled(boolean autoCodeChecked)
    {
        if (autoCodeChecked)
        {
            // Clearing the text first means a serial entered before the box was ticked is
            // discarded, not just hidden behind a disabled field.
            serialNumberInput.setText("");
            serialNumberInput.clearFocus();
            serialNumberInput.setEnabled(false);
            serialNumberInput.setFocusable(false);
            serialNumberInput.setFocusableInTouchMode(false);
            scanButton.setEnabled(false);
        }
        else
        {
            serialNumberInput.setEnabled(true);
            serialNumberInput.setFocusable(true);
            serialNumberInput.setFocusableInTouchMode(true);
            scanButton.setEnabled(true);
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.add_device_new);

        headLayout = ((RelativeLayout)findViewById(R.id.rlHead));
        leftButton = ((Button)findViewById(R.id.LeftButton));
        rightButton = ((Button)findViewById(R.id.RightButton));
        titleView = ((TextView)findViewById(R.id.Title));
        scanButton = ((Button)findViewById(R.id.btnScanningEquipment));
        deviceNameInput = ((EditText)findViewById(R.id.etDeviceName));
        serialNumberInput = ((EditText)findViewById(R.id.etDeviceSerialNumber));
        deviceNameLabel = ((TextView)findViewById(R.id.tvDeviceName));
        autoCodeCheckBox = ((CheckBox)findViewById(R.id.cbAutomaticCode));
        autoCodeInstructions = ((TextView)findViewById(R.id.tvAutoCodeInstructions));
        // Listeners are attached before the texts and backgrounds are set. The final
        // setSerialInputEnabled call reads the checkbox state directly and does not rely on a
        // change event.
        leftButton.setOnClickListener(returnClickListener);

        rightButton.setOnClickListener(confirmClickListener);

        scanButton.setOnClickListener(scanClickListener);

        autoCodeCheckBox.setOnCheckedChangeListener(autoCodeCheckListener);
        headLayout.setBackgroundResource(R.drawable.navsetup);
        leftButton.setBackgroundResource(R.drawable.setup_return_button_background);
        rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
        leftButton.setText(getString(R.string.editing_equipment));
        rightButton.setText(getString(R.string.confirm));
        titleView.setText(getString(R.string.add_device));
        deviceNameInput.setHint(getString(R.string.enter_the_device_name));
        deviceNameLabel.setText(getString(R.string.lable_left_device_name));
        serialNumberInput.setHint(getString(R.string.enter_the_serial_number));
        autoCodeCheckBox.setText(getString(R.string.automatic_code));
        scanButton.setText(getString(R.string.scanning_airconditioner_code));

        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        prefs.getBoolean("FamilyMode", true);

        autoCodeCheckBox.setVisibility(View.VISIBLE);
        serialNumberInput.setVisibility(View.VISIBLE);
        scanButton.setVisibility(View.VISIBLE);

        // Applies the checkbox's starting state to the serial field and scan button, because the
        // change listener runs only on later toggles.
        setSerialInputEnabled(autoCodeCheckBox.isChecked());
    }

    public void onDestroy()
    {
        // Resetting the stored barcode means the next visit to this screen does not start with the
        // last scanned code.
        ApplicationEx.getInstance().setBarcode("");
        super.onDestroy();
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onRestart()
    {
        super.onRestart();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume()
    {
        super.onResume();

        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        // Runs on every return to the foreground, so a code saved while another screen was on top
        // lands in the serial field. With no code saved, the field is set to empty and anything
        // typed is overwritten.
        String barcode = prefs.getString("barcode", "");

        serialNumberInput.setText(barcode);
        // Hides the soft keyboard using the window token of each input, so the screen resumes
        // without the keyboard open.
        InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
        imm.hideSoftInputFromWindow(deviceNameInput.getWindowToken(), 0);

        imm.hideSoftInputFromWindow(serialNumberInput.getWindowToken(), 0);
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    public void onStart()
    {
        super.onStart();
    }

    public void onStop()
    {
        super.onStop();
    }
}
