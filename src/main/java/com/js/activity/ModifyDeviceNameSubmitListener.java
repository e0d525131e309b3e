/*
 * Checks the name typed in ModifyDeviceNameActivity and then either shows a toast saying why it is
 * refused or starts the rename request. A name is refused when it is blank after trimming or
 * longer than 8 characters. A valid name is sent trimmed with the activity's deviceId, and the
 * reply goes to renameHandler while a progress dialog is shown.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.ToastUtil;

/**
 * Click listener for the "submit" button of ModifyDeviceNameActivity.
 * Validates the entered device name and starts the request that modifies it.
 */
final class ModifyDeviceNameSubmitListener implements View.OnClickListener {

    final ModifyDeviceNameActivity activity;

    ModifyDeviceNameSubmitListener(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        String deviceName = this.activity.deviceNameInput.getText().toString();
        // A null name and a blank name both end in the device_name_can_not_be_empty toast.
        if (deviceName != null) {
            deviceName = deviceName.trim();
            if (deviceName.length() > 0) {
                // Length counts chars after trimming: "Living room" (11) is refused with prompt19,
                // while " Kitchen " trims to "Kitchen" (7) and is sent.
                if (deviceName.length() > 8) {
                    String deviceNameLenError = this.activity
                            .getString(R.string.prompt19);
                    // Each warning toast is shown only when its resource string is not empty.
                    if (!"".equals(deviceNameLenError)) {
                        ToastUtil.showToast(activity,
                                deviceNameLenError);
                    }
                } else {
                    String actionNowText = ApplicationEx.getInstance()
                            .getInProcessText(R.string.modify_device_name);
                    ProgressDialog progressDlg = ProgressDialog.show(
                            this.activity, "", actionNowText);
                    // The trimmed name is sent here, and ModifyDeviceNameHandler reads and trims
                    // the input field again when the reply arrives.
                    ApiHelper.modifyDeviceName(progressDlg, this.activity.renameHandler,
                            this.activity,
                            deviceName, this.activity.deviceId);
                }
            } else {
                String deviceNameNoneText = this.activity
                        .getString(R.string.device_name_can_not_be_empty);
                if (!"".equals(deviceNameNoneText)) {
                    ToastUtil.showToast(activity,
                            deviceNameNoneText);
                }
            }
        } else {
            String deviceNameNoneText = this.activity
                    .getString(R.string.device_name_can_not_be_empty);
            if (!"".equals(deviceNameNoneText)) {
                ToastUtil.showToast(activity,
                        deviceNameNoneText);
            }
        }
    }
}
