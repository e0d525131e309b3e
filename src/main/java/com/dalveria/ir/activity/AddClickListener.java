/*
 * Handles the up button beside the scale. scrollMode picks the value: 1 is the wind, 0 the
 * temperature, and any other value the half-degree step. The chosen value is raised by one within
 * its upper bound, and then the matching apply method on IRCtrlMainActivity is called.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * The up button: one step more of the value the scale shows (wind, temperature or timer), sent
 * at once.
 */
final class AddClickListener implements View.OnClickListener {
    final IRCtrlMainActivity activity;

    AddClickListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src) {
        if (activity.scrollMode == 1) {
            if (activity.irState.extended == 0) {
                // wind level 4 is skipped: 3 is followed by 6 (auto)
                if (activity.windLevel < 4 && activity.windLevel > 0) {
                    activity.windLevel = activity.windLevel + 1;
                    if (activity.windLevel == 4)
                        activity.windLevel = 6;
                } else if (activity.windLevel != 6)
                    activity.windLevel = 1;
                // The scroll position is windLevelUnit times the level, rounded down. For example,
                // a unit of 20.5 at level 3 gives 61.
                activity.scrollToLevel(activity.windLevel,
                        (int) Math.floor(activity.windLevelUnit * activity.windLevel));
            } else {
                // With the extended flag set, the wind is a percentage from 0 to 100 instead of a
                // level, and the position argument is 0.
                if (activity.windPercent < 100)
                    activity.windPercent = activity.windPercent + 1;
                activity.scrollToLevel(activity.windPercent, 0);
            }
            activity.applyWindChange();
        } else if (activity.scrollMode == 0) {
            // The temperature index is capped at 13, and the half-degree step is capped at 48.
            if (activity.tempValue < 13)
                activity.tempValue = activity.tempValue + 1;
            activity.applyTemperature();
        } else {
            // At the cap the value stays the same, but the apply call still runs and resends it.
            if (activity.halfTempStep < 48)
                activity.halfTempStep = activity.halfTempStep + 1;
            activity.applyHalfDegree();
        }
    }
}
