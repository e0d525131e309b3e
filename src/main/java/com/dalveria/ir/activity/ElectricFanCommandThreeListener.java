/*
 * Sends one fan command when its view is clicked. It stores key code 44 on the activity's shared
 * device, builds the device's key bytes and sends them at the device's carrier frequency.
 */
package com.dalveria.ir.activity;

import android.view.View;

final class ElectricFanCommandThreeListener implements View.OnClickListener {
    final ElectricFanMainActivity activity;

    ElectricFanCommandThreeListener(ElectricFanMainActivity electricfanmainactivity) {
        activity = electricfanmainactivity;
    }

    public final void onClick(View view) {
        // The key code is written first and persists on the shared device until another listener
        // overwrites it.
        activity.device.keyCode = 44;
        byte[] irData = activity.device.buildKeyCodeBytes();
        ElectricFanMainActivity.sendIrFrame(activity, activity.device.carrierFrequency, irData);
    }
}
