package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * Switches MainActivity into wind mode when the device mode allows it. It saves the scroll
 * position of the mode being left, starts the tip animation, labels the slider ends with the
 * strong and low wind strings and shows the wind selector. In device modes 1, 3 and 0 it falls
 * back to temperature mode and stops the animation. A null deviceStatusModel makes the click do
 * nothing.
 */
final class MainWindSpeedClickListener implements View.OnClickListener
{
    MainWindSpeedClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src)
    {
        if(activity.deviceStatusModel != null)
        {
            int state = MainActivity.parseNumericValue(activity.deviceStatusModel.getMode());
            if(state != 1 && state != 3 && state != 0)
            {
                boolean isChanged = true;
                // isChanged stays true unless wind mode was already active, and
                // refreshSliderPosition receives it.
                if(activity.isMode != 1)
                {
                    if(activity.isMode == 0)
                        activity.set_temp_scrolly = activity.scrollview.getScrollY();
                    else if(activity.isMode == 2)
                        activity.set_timeron_scrolly = activity.scrollview.getScrollY();
                    else if(activity.isMode == 3)
                        activity.set_timeroff_scrolly = activity.scrollview.getScrollY();
                }
                else
                    isChanged = false;
                activity.isMode = 1;
                activity.activateWindMode();
                activity.startTipAnimation();
                activity.tempSelectMenuImage.setVisibility(View.INVISIBLE);
                activity.tv_max_value.setText(activity.getString(R.string.windspeed_hard));
                activity.tv_min_value.setText(activity.getString(R.string.windspeed_low));
                activity.windSelect.setVisibility(View.VISIBLE);
                MainActivity.refreshSliderPosition(activity, isChanged);
            }
            else
            {
                activity.isMode = 0;
                activity.activateTempMode();
                activity.stopTipAnimation();
            }
        }
    }

    private final MainActivity activity;
}
