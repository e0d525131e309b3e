package com.js.activity;

import android.content.DialogInterface;

/**
 * Negative ("cancel") button of the delete-device confirmation dialog.
 * Just dismisses the dialog.
 */
final class DeleteDeviceCancelListener implements DialogInterface.OnClickListener {

    final DeleteDeviceClickListener owner;

    DeleteDeviceCancelListener(DeleteDeviceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Declining only closes the dialog. No request is sent and the device stays in the list.
        dialog.dismiss();
    }
}
