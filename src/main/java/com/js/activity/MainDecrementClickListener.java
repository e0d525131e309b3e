package com.js.activity;

import android.view.View;

/**
 * Lowers the value of the control selected by MainActivity.isMode by one step. Mode 1 is wind
 * speed, 0 is temperature, 2 is timer-on hours and 3 is timer-off hours. Each branch clamps at its
 * lower bound, moves the slider and then calls the matching send method.
 */
final class MainDecrementClickListener implements android.view.View.OnClickListener
{
    MainDecrementClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src)
    {
        // Wind trace: 6 becomes 3, 3 becomes 2 and 2 becomes 1. Value 1 stays 1 because no branch
        // matches it, and any other value such as 0 or 5 is set to 6.
        if(activity.isMode == 1)
        {
            // wind speed 4 is skipped: 6 is followed by 3
            if(activity.windValueData == 6)
                activity.windValueData = 3;
            else if(activity.windValueData > 1 && activity.windValueData < 4)
                activity.windValueData = activity.windValueData - 1;
            else if(activity.windValueData != 1)
                activity.windValueData = 6;
            // The scroll offset is windUintData times the speed value; for example, speed 3
            // scrolls to floor(windUintData * 3).
            activity.scrollToStep(activity.windValueData, (int)Math.floor(activity.windUintData
                * (activity.windValueData - 1 + 1)));
            activity.sendWindSpeed(activity);
        }
        else if(activity.isMode == 0)
        {
            // Index 0 is the floor, and the value sent is the index plus 17, so index 0 sends
            // "17".
            if(activity.tempValueData > 0)
                activity.tempValueData = activity.tempValueData - 1;
            else
                activity.tempValueData = 0;
            MainActivity.refreshSliderPosition(activity, false);
            String temp = String.valueOf(activity.tempValueData + 17);
            activity.sendTemperature(activity, temp);
        }
        else if(activity.isMode == 2)
        {
            if(activity.timerOnValueData > 0)
                activity.timerOnValueData--;
            else
                activity.timerOnValueData = 0;
            MainActivity.refreshSliderPosition(activity, false);
            // The hour count is sent unchanged, and 0 is the lowest hour that can be sent.
            String time = String.valueOf(activity.timerOnValueData + 0);
            activity.sendTimer(activity, time, activity.isMode);
        }
        else if(activity.isMode == 3)
        {
            if(activity.timerOffValueData > 0)
                activity.timerOffValueData--;
            else
                activity.timerOffValueData = 0;
            MainActivity.refreshSliderPosition(activity, false);
            String time = String.valueOf(activity.timerOffValueData + 0);
            activity.sendTimer(activity, time, activity.isMode);
        }
    }

    private final MainActivity activity;
}
