/*
 * Handles the confirm tap on AddDeviceActivity. It reads the device name and serial, validates
 * them, and then either toasts the validation message or shows a progress dialog. It then starts
 * the API task, whose result code later reaches the activity's handler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.ToastUtil;

final class ConfirmClickListener implements View.OnClickListener
{
    ConfirmClickListener(final AddDeviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        String deviceName = activity.deviceNameInput.getText().toString();
        if(deviceName == null)
            return;

        String serialNumber = activity.serialNumberInput.getText().toString();
        boolean isAutoCode = activity.autoCodeCheckBox.isChecked();
        // The check box picks the command: checked sends CMD_CODE_REMOTE, unchecked sends
        // CMD_CODE_CHECK.
        String cmd = isAutoCode?"CMD_CODE_REMOTE":"CMD_CODE_CHECK";
        String msg = activity.validateDeviceInput(isAutoCode, deviceName, serialNumber);

        // An empty string from validateDeviceInput means the input passed; any other text is shown
        // to the user as it is.
        if(!"".equals(msg))
        {
            ToastUtil.showToast(activity, msg);
            return;
        }

        msg = ApplicationEx.getInstance().getInProcessText(R.string.adding_equipment);
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", msg);
        ApiHelper.startTask(progressDialog, activity.handler, activity, cmd, deviceName, serialNumber);
    }

    private final AddDeviceActivity activity;
}
