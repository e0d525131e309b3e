/*
 * Shows a confirmation dialog before a device is deleted from ModifyDeviceNameActivity. On click
 * it reads four localized strings from the activity and builds an AlertDialog whose positive
 * button gets a DeleteDeviceConfirmListener and whose negative button gets a
 * DeleteDeviceCancelListener.
 */
package com.js.activity;

import android.app.AlertDialog;
import android.view.View;

import com.js.ac_orient.R;

/**
 * Click listener for the "delete device" button of ModifyDeviceNameActivity.
 * Asks the user for confirmation before deleting the device.
 */
final class DeleteDeviceClickListener implements View.OnClickListener {

    /**
     * The two dialog listeners reach the activity through their owner, which is this listener, to
     * get its strings, deleteHandler, deviceCode and deviceId.
     */
    final ModifyDeviceNameActivity activity;

    DeleteDeviceClickListener(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String messageBoxTitle = this.activity
                .getString(R.string.prompt);
        String messageBoxContent = this.activity
                .getString(R.string.delete_this_equipment);
        String acceptedText = this.activity
                .getString(R.string.confirm);
        String denyText = this.activity
                .getString(R.string.cancel);
        // The deletion request only starts from the positive button, so closing the dialog any
        // other way deletes nothing.
        new AlertDialog.Builder(this.activity)
                .setTitle(messageBoxTitle)
                .setMessage(messageBoxContent)
                .setPositiveButton(acceptedText, new DeleteDeviceConfirmListener(this))
                .setNegativeButton(denyText, new DeleteDeviceCancelListener(this))
                .show();
    }
}
