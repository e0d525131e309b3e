package com.js.activity;

import android.view.View;

final class MainIncrementClickListener implements android.view.View.OnClickListener
{
    MainIncrementClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src)
    {
        if(activity.mode == 1)
        {
            // wind speed 4 is skipped: 3 is followed by 6
            if(activity.windSpeed < 4 && activity.windSpeed > 0)
            {
                activity.windSpeed = activity.windSpeed + 1;
                if(activity.windSpeed == 4)
                    activity.windSpeed = 6;
            }
            else if(activity.windSpeed != 6)
                activity.windSpeed = 1;
            activity.scrollToStep(activity.windSpeed, (int)Math.floor(activity.windStepSize
                * (activity.windSpeed - 1 + 1)));
            activity.sendWindSpeed(activity);
        }
        else if(activity.mode == 0)
        {
            if(activity.tempStep < 13)
                activity.tempStep = activity.tempStep + 1;
            else
                activity.tempStep = 13;
            activity.refreshValueView(false);
            String temp = String.valueOf(activity.tempStep + 17);
            activity.sendTemperature(activity, temp);
        }
        else if(activity.mode == 2)
        {
            if(activity.timerOnValue < 24)
                activity.timerOnValue++;
            else
                activity.timerOnValue = 24;
            activity.refreshValueView(false);
            String time = String.valueOf(activity.timerOnValue + 0);
            activity.sendTimer(activity, time, activity.mode);
        }
        else if(activity.mode == 3)
        {
            if(activity.timerOffValue < 24)
                activity.timerOffValue++;
            else
                activity.timerOffValue = 24;
            activity.refreshValueView(false);
            String time = String.valueOf(activity.timerOffValue + 0);
            activity.sendTimer(activity, time, activity.mode);
        }
    }

    private final MainActivity activity;
}
