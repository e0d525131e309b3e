/*
 * Runs on the UI thread when the device-deletion request answers, with the result code in
 * Message.what. On 0 it removes the device from the locally saved appliance list, sets STATUS "-1"
 * on the matching entry of the saved status list, saves both lists, shows a toast and goes to
 * DeviceListActivity. Code 3004 shows a dialog that leads to LoginActivity, and every other code
 * goes to ResultHelper.showError.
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
 * Main message handler for the ModifyDeviceNameActivity when deleting a device.
 *
 * It processes the response of the background request that deletes the
 * device and updates the UI accordingly.
 */
final class DeleteDeviceHandler extends Handler {

    final ModifyDeviceNameActivity activity;

    DeleteDeviceHandler(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // 0 is the only success code; all others are errors.
        int retCode = paramMessage.what;
        if (retCode == 0) {
            // The local lists are only updated when a non-blank device code is known, but the
            // toast and the move to DeviceListActivity below happen either way.
            if ((this.activity != null) && (this.activity.deviceCode != null)
                    && (this.activity.deviceCode.trim().length() > 0)) {
                String deviceCode = this.activity.deviceCode;
                ApplicationEx.getInstance();
                ArrayList deviceList = ApplicationEx.loadApplianceList(activity);
                if (deviceList != null) {
                    int index = ResponseHandler.findDeviceIndex(deviceCode,
                            deviceList);
                    // Stays "-1" when the code is not found in the list, so then only a status
                    // entry whose trimmed ID is "-1" could match below.
                    String channelId = "-1";
                    if (index >= 0) {
                        HashMap deviceInfo = (HashMap) deviceList.get(index);
                        // The channel id is read before the entry is removed because it is the key
                        // that links the device to its entry in the status list.
                        channelId = (String) deviceInfo.get("CHANNELID");
                        // The status list below is still updated and saved when the device is
                        // missing from the appliance list.
                        deviceList.remove(index);
                    }

                    // Save the device list
                    ResponseHandler.saveApplianceList(activity, deviceList);

                    // Set the current status of the device to -1
                    ApplicationEx.getInstance();
                    ArrayList deviceStatusList = ApplicationEx
                            .loadDeviceStatusList(activity);
                    if (deviceStatusList != null) {
                        for (int i = 0; i < deviceStatusList.size(); i++) {
                            HashMap removedDevice = (HashMap) deviceStatusList
                                    .get(i);
                            // Status entries are matched on their trimmed ID against the channel
                            // id, and entries with a missing or blank ID are skipped.
                            String deviceIdStr = (String) removedDevice.get("ID");
                            if ((deviceIdStr != null)
                                    && (deviceIdStr.trim().length() > 0)
                                    && (channelId.equals(deviceIdStr.trim()))) {
                                // The new map holds only ID and STATUS and goes in at the same
                                // index, so the list order is kept and any other key of the old
                                // entry is dropped.
                                HashMap modifiedDevice = new HashMap();
                                modifiedDevice.put("ID",
                                        (String) removedDevice.get("ID"));
                                modifiedDevice.put("STATUS", "-1");
                                deviceStatusList.remove(i);
                                deviceStatusList.add(i, modifiedDevice);
                                // Only the first matching entry is changed.
                                break;
                            } else {
                                continue;
                            }
                        }

                        // Save the device status list
                        ResponseHandler.saveDeviceStatusList(activity,
                                deviceStatusList);
                    }
                }
            }

            String deviceDeleted = this.activity.getString(R.string.delete_device_success);
            ToastUtil.showToast(activity, deviceDeleted);
            ApplicationEx.getInstance();
            // This screen is left for DeviceListActivity whether or not the local lists were
            // changed.
            ApplicationEx.startActivityClearTop(this.activity, DeviceListActivity.class);
        } else {
            // 3004 shows the exit_login_timeout text in a dialog that passes true and
            // LoginActivity to showMessageDialog.
            if (retCode == 3004) {
                String message = this.activity.getString(R.string.prompt);
                String str2 = this.activity
                        .getString(R.string.exit_login_timeout);
                ApplicationEx.getInstance().showMessageDialog(this.activity, message, str2, true,
                        LoginActivity.class);
            } else {
                ResultHelper.showError(activity, retCode);
            }
        }
    }
}
