/*
 * Handles the down button, mirroring the up button. Depending on scrollMode, it lowers the wind
 * level or percentage, the temperature index, or the half-degree step by one. Each value stops at
 * its low end, and the matching apply method on IRCtrlMainActivity runs every time.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * The down button: one step less of the value the scale shows (wind, temperature or timer), sent
 * at once.
 */
final class MinClickListener implements View.OnClickListener {
    final IRCtrlMainActivity activity;

    MinClickListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src) {
        if (activity.scrollMode == 1) {
            if (activity.irState.extended == 0) {
                // wind level 6 (auto) steps down to 3, and 1 is the lowest
                if (activity.windLevel >= 4)
                    activity.windLevel = 3;
                else if (activity.windLevel > 1)
                    activity.windLevel = activity.windLevel - 1;
                else
                    activity.windLevel = 1;
                // The position is windLevelUnit times the new level, rounded down. Stepping from 6
                // to 3 moves it back to three units.
                activity.scrollToLevel(activity.windLevel,
                        (int) Math.floor(activity.windLevelUnit * activity.windLevel));
            } else {
                // The percentage stops at 0, the same floor as the temperature index and the
                // half-degree step. The value is reapplied even when it did not change.
                if (activity.windPercent > 0)
                    activity.windPercent = activity.windPercent - 1;
                activity.scrollToLevel(activity.windPercent, 0);
            }
            activity.applyWindChange();
        } else if (activity.scrollMode == 0) {
            if (activity.tempValue > 0)
                activity.tempValue = activity.tempValue - 1;
            activity.applyTemperature();
        } else {
            if (activity.halfTempStep > 0)
                activity.halfTempStep = activity.halfTempStep - 1;
            activity.applyHalfDegree();
        }
    }
}
