/*
 * Starts the QR scanner from the add-remote screen. It first resets the shared barcode in
 * ApplicationEx to an empty string. It then opens CaptureActivity with a "code" extra of 2 and
 * request code 1, so the result returns to AddIRCtrlActivity.onActivityResult under request code
 * 1.
 */
package com.dalveria.ir.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.js.activity.ApplicationEx;
import com.js.activity.CaptureActivity;

/**
 * AddIRCtrlActivity：OnClickListener
 */
final class ScanQrClickListener implements View.OnClickListener {
    final AddIRCtrlActivity activity;

    ScanQrClickListener(AddIRCtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        ApplicationEx.getInstance().setBarcode("");

        Intent intent = new Intent(activity, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", 2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }
}
