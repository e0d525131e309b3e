package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

final class MainWindSpeedClickListener implements View.OnClickListener
{
    MainWindSpeedClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src)
    {
        if(activity.deviceState != null)
        {
            int state = MainActivity.toRunModeIndex(activity.deviceState.getRunMode());
            if(state != 1 && state != 3 && state != 0)
            {
                boolean isChanged = true;
                if(activity.mode != 1)
                {
                    if(activity.mode == 0)
                        activity.tempScrollY = activity.pressDipressImage.getScrollY();
                    else if(activity.mode == 2)
                        activity.timerOnScrollY = activity.pressDipressImage.getScrollY();
                    else if(activity.mode == 3)
                        activity.timerOffScrollY = activity.pressDipressImage.getScrollY();
                }
                else
                    isChanged = false;
                activity.mode = 1;
                activity.applyHighlights();
                activity.startTipAnimation();
                activity.tempSelectImage.setVisibility(View.INVISIBLE);
                activity.maxValueText.setText(activity.getString(R.string.windspeed_hard));
                activity.minValueText.setText(activity.getString(R.string.windspeed_low));
                activity.windSelectImage.setVisibility(View.VISIBLE);
                activity.refreshValueView(isChanged);
            }
            else
            {
                activity.mode = 0;
                activity.clearHighlights();
                activity.stopTipAnimation();
            }
        }
    }

    private final MainActivity activity;
}
