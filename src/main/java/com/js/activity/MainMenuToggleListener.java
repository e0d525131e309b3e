package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * Switches MainActivity into temperature mode when the device mode allows it. It saves the scroll
 * position of the mode being left into its set_*_scrolly field, shows the 17 to 30 degree labels
 * and hides the wind selector. In device modes 5 and 0 it selects wind mode instead. A null
 * deviceStatusModel makes the click do nothing.
 */
final class MainMenuToggleListener implements View.OnClickListener
{
    MainMenuToggleListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src)
    {
        if(activity.deviceStatusModel != null)
        {
            int state = MainActivity.parseNumericValue(activity.deviceStatusModel.getMode());
            // Device mode 5 or 0 takes the else branch, which switches to wind mode and starts the
            // tip animation.
            if( state != 5 && state != 0)
            {
                boolean isChanged = true;
                // isChanged is false only when temperature mode was already active;
                // refreshSliderPosition receives it.
                if(activity.isMode != 0)
                {
                    if(activity.isMode == 1)
                        activity.set_fan_scrolly = activity.scrollview.getScrollY();
                    else if(activity.isMode == 2)
                        activity.set_timeron_scrolly = activity.scrollview.getScrollY();
                    else if(activity.isMode == 3)
                        activity.set_timeroff_scrolly = activity.scrollview.getScrollY();
                }
                else
                    isChanged = false;
                activity.isMode = 0;
                activity.activateTempMode();
                activity.stopTipAnimation();
                activity.tempSelectMenuImage.setVisibility(View.VISIBLE);
                activity.tv_max_value.setText((new StringBuilder(String.valueOf(String.valueOf(30)))).append(activity.getString(R.string.degree_celsius)).toString());
                activity.tv_min_value.setText((new StringBuilder(String.valueOf(String.valueOf(17)))).append(activity.getString(R.string.degree_celsius)).toString());
                activity.windSelectMenuImage.setImageResource(R.drawable.wind_menu);
                // 4 is View.INVISIBLE, which hides the selector but keeps its layout space.
                activity.windSelect.setVisibility(4);
                MainActivity.refreshSliderPosition(activity, isChanged);
            }
            else
            {
                activity.isMode = 1;
                activity.activateWindMode();
                activity.startTipAnimation();
            }
        }
    }

    private final MainActivity activity;
}
