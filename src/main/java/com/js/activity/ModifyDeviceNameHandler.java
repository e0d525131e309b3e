/*
 * Handles the rename response on the UI thread, with the result code in Message.what. On 0 it
 * rewrites the matching entry of the locally saved appliance list with the trimmed name from the
 * input field, saves the list, shows a toast and finishes the activity. 3004 shows a dialog
 * leading to LoginActivity, and every other code goes to ResultHelper.showError.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResponseHandler;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main message handler for the ModifyDeviceNameActivity.
 *
 * It processes the response of the background request that modifies the
 * device name and updates the UI accordingly.
 */
final class ModifyDeviceNameHandler extends Handler {

    final ModifyDeviceNameActivity activity;

    ModifyDeviceNameHandler(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        int retCode = paramMessage.what;
        if (retCode == 0) {
            // The stored name is read from the input field when the response arrives, trimmed as
            // the request sent it.
            String deviceName = this.activity.deviceNameInput.getText()
                    .toString().trim();
            String deviceCode = this.activity.deviceCode;
            // The list is only touched when both the code and the name are non-blank; the toast
            // and finish() still happen otherwise.
            if ((this.activity != null) && (deviceCode != null)
                    && (deviceName != null)
                    && (deviceCode.trim().length() > 0)
                    && (deviceName.trim().length() > 0)) {
                ApplicationEx.getInstance();
                ArrayList deviceList = ApplicationEx.loadApplianceList(activity);
                if (deviceList != null) {
                    // If the code is not found, the list is saved back unchanged.
                    int index = ResponseHandler.findDeviceIndex(deviceCode,
                            deviceList);
                    if (index >= 0) {
                        // Replace the entry with one carrying the new name
                        HashMap deviceInfo = (HashMap) deviceList.get(index);
                        // The new map copies only CODE, CHANNELID and TYPE from the old entry, so
                        // any other key is lost. It replaces the old entry at the same index,
                        // which keeps the list order.
                        HashMap modifiedDevice = new HashMap();
                        modifiedDevice.put("NAME", deviceName);
                        modifiedDevice.put("CODE",
                                (String) deviceInfo.get("CODE"));
                        modifiedDevice.put("CHANNELID",
                                (String) deviceInfo.get("CHANNELID"));
                        modifiedDevice.put("TYPE",
                                (String) deviceInfo.get("TYPE"));
                        deviceList.remove(index);
                        deviceList.add(index, modifiedDevice);
                    }

                    // Save the device list
                    ResponseHandler.saveApplianceList(activity, deviceList);
                }
            }
            String alertMessage = this.activity
                    .getString(R.string.modify_device_name_success);
            ToastUtil.showToast(activity, alertMessage);
            // The activity closes only on success; on an error it stays open with the typed name.
            this.activity.finish();
        } else {
            // 3004 passes true and LoginActivity to showMessageDialog together with the
            // exit_login_timeout text.
            if (retCode == 3004) {
                String message = this.activity.getString(R.string.prompt);
                String str2 = this.activity
                        .getString(R.string.exit_login_timeout);
                ApplicationEx.getInstance().showMessageDialog(this.activity, message, str2, true,
                        LoginActivity.class);
            } else {
                // Every other non-zero code is reported through ResultHelper.showError.
                ResultHelper.showError(activity, retCode);
            }
        }
    }
}
