/*
 * Sends the fan command with key code 4. It first switches the right button to its off icon, then
 * builds the shared device's key bytes and sends them at its carrier frequency.
 */
package com.dalveria.ir.activity;

import android.view.View;

import com.js.ac_orient.R;

final class ElectricFanCommandOneListener implements View.OnClickListener {
    final ElectricFanMainActivity activity;

    ElectricFanCommandOneListener(ElectricFanMainActivity electricfanmainactivity) {
        activity = electricfanmainactivity;
    }

    public final void onClick(View view) {
        // ElectricFanMessageHandler restores the on icon when it receives what 101 or 102.
        activity.rightButton.setBackgroundResource(R.drawable.button_icon_off);

        // The key code must be stored before buildKeyCodeBytes runs, and it stays on the shared
        // device.
        activity.device.keyCode = 4;
        byte[] irData = activity.device.buildKeyCodeBytes();
        ElectricFanMainActivity.sendIrFrame(activity, activity.device.carrierFrequency, irData);
    }
}
