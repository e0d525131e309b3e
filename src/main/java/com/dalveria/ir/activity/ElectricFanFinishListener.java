/*
 * Closes the electric fan activity when its view is clicked, with no command sent.
 */
package com.dalveria.ir.activity;

import android.view.View;

final class ElectricFanFinishListener implements View.OnClickListener {
    final ElectricFanMainActivity activity;

    ElectricFanFinishListener(ElectricFanMainActivity electricfanmainactivity) {
        activity = electricfanmainactivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
