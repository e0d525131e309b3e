/*
 * Launches CaptureActivity for a result from AddDeviceActivity's scan button. It empties the
 * application's shared barcode first and then starts the scanner with request code 1, so any
 * barcode stored afterwards comes from this scan.
 */
package com.js.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Click listener of AddDeviceActivity's scan button. It opens the scanner for the appliance's
 * serial number; the scanner stores what it reads as the barcode, which onResume puts in the
 * serial field.
 */
final class ScanClickListener implements View.OnClickListener
{
    final AddDeviceActivity activity;

    ScanClickListener(AddDeviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Clears the stored barcode first, so a value from an earlier scan does not carry over.
        ApplicationEx.getInstance().setBarcode("");

        Intent intent = new Intent(activity, CaptureActivity.class);
        Bundle bundle = new Bundle();
        // Code 1 asks the scanner for a serial number barcode.
        bundle.putInt("code", 1);
        intent.putExtras(bundle);
        // The request code 1 comes back to AddDeviceActivity's onActivityResult when the scanner
        // closes.
        activity.startActivityForResult(intent, 1);
    }
}
