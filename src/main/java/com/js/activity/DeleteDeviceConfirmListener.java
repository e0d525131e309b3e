package com.js.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

/**
 * Positive ("confirm") button of the delete-device confirmation dialog.
 * Dismisses the dialog and launches the API request that deletes the device.
 */
final class DeleteDeviceConfirmListener implements DialogInterface.OnClickListener {

    final DeleteDeviceClickListener owner;

    DeleteDeviceConfirmListener(DeleteDeviceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Close the confirmation first, so only the progress dialog stays on screen.
        dialog.dismiss();

        String actionNowText = this.owner.activity
                .getString(R.string.execution_instruction);
        ProgressDialog progressDlg = ProgressDialog.show(
                this.owner.activity, "", actionNowText);
        // The device is identified by both deviceCode and deviceId, and the outcome is delivered
        // to deleteHandler.
        ApiHelper.deleteDevice(progressDlg, this.owner.activity.deleteHandler,
                this.owner.activity,
                this.owner.activity.deviceCode,
                this.owner.activity.deviceId);
    }
}
