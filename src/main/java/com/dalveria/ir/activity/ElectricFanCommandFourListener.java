/*
 * Sends one fan command when its view is clicked. It sets key code 16 on the activity's shared
 * device, builds the device's key bytes and passes them with its carrier frequency to sendIrFrame.
 */
package com.dalveria.ir.activity;

import android.view.View;

final class ElectricFanCommandFourListener implements View.OnClickListener {
    final ElectricFanMainActivity activity;

    ElectricFanCommandFourListener(ElectricFanMainActivity electricfanmainactivity) {
        activity = electricfanmainactivity;
    }

    public final void onClick(View view) {
        // The key code is set before the bytes are built, and it remains on the device for later
        // clicks.
        activity.device.keyCode = 16;
        byte[] irData = activity.device.buildKeyCodeBytes();
        ElectricFanMainActivity.sendIrFrame(activity, activity.device.carrierFrequency, irData);
    }
}
