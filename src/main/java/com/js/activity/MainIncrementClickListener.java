package com.js.activity;

import android.view.View;

/**
 * Raises the value of the control selected by MainActivity.isMode by one step: wind speed in mode
 * 1, temperature in 0, timer-on hours in 2 and timer-off hours in 3. Each branch clamps at its
 * upper bound, moves the slider and sends the new value.
 */
final class MainIncrementClickListener implements android.view.View.OnClickListener
{
    MainIncrementClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src)
    {
        // Wind trace: 1 becomes 2, 2 becomes 3, and 3 becomes 6 after the skip. Value 6 stays 6,
        // and any other value such as 0 or 5 falls back to 1.
        if(activity.isMode == 1)
        {
            // wind speed 4 is skipped: 3 is followed by 6
            if(activity.windValueData < 4 && activity.windValueData > 0)
            {
                activity.windValueData = activity.windValueData + 1;
                if(activity.windValueData == 4)
                    activity.windValueData = 6;
            }
            else if(activity.windValueData != 6)
                activity.windValueData = 1;
            activity.scrollToStep(activity.windValueData, (int)Math.floor(activity.windUintData
                * (activity.windValueData - 1 + 1)));
            activity.sendWindSpeed(activity);
        }
        else if(activity.isMode == 0)
        {
            // Index 13 is the ceiling, so the temperature sent runs from 17 to 30, the same limits
            // MainMenuToggleListener shows.
            if(activity.tempValueData < 13)
                activity.tempValueData = activity.tempValueData + 1;
            else
                activity.tempValueData = 13;
            MainActivity.refreshSliderPosition(activity, false);
            String temp = String.valueOf(activity.tempValueData + 17);
            activity.sendTemperature(activity, temp);
        }
        else if(activity.isMode == 2)
        {
            // Timer hours stop at 24, and a value already above 24 is pulled back to 24.
            if(activity.timerOnValueData < 24)
                activity.timerOnValueData++;
            else
                activity.timerOnValueData = 24;
            MainActivity.refreshSliderPosition(activity, false);
            String time = String.valueOf(activity.timerOnValueData + 0);
            activity.sendTimer(activity, time, activity.isMode);
        }
        else if(activity.isMode == 3)
        {
            if(activity.timerOffValueData < 24)
                activity.timerOffValueData++;
            else
                activity.timerOffValueData = 24;
            MainActivity.refreshSliderPosition(activity, false);
            String time = String.valueOf(activity.timerOffValueData + 0);
            activity.sendTimer(activity, time, activity.isMode);
        }
    }

    private final MainActivity activity;
}
