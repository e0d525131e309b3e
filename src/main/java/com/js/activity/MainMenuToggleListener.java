package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

final class MainMenuToggleListener implements View.OnClickListener
{
    MainMenuToggleListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src)
    {
        if(activity.deviceState != null)
        {
            int state = MainActivity.toRunModeIndex(activity.deviceState.getRunMode());
            if( state != 5 && state != 0)
            {
                boolean isChanged = true;
                if(activity.mode != 0)
                {
                    if(activity.mode == 1)
                        activity.fanScrollY = activity.pressDipressImage.getScrollY();
                    else if(activity.mode == 2)
                        activity.timerOnScrollY = activity.pressDipressImage.getScrollY();
                    else if(activity.mode == 3)
                        activity.timerOffScrollY = activity.pressDipressImage.getScrollY();
                }
                else
                    isChanged = false;
                activity.mode = 0;
                activity.clearHighlights();
                activity.stopTipAnimation();
                activity.tempSelectImage.setVisibility(View.VISIBLE);
                activity.maxValueText.setText((new StringBuilder(String.valueOf(String.valueOf(30)))).append(activity.getString(R.string.degree_celsius)).toString());
                activity.minValueText.setText((new StringBuilder(String.valueOf(String.valueOf(17)))).append(activity.getString(R.string.degree_celsius)).toString());
                activity.windSelectMenuImage.setImageResource(R.drawable.wind_menu);
                activity.windSelectImage.setVisibility(4);
                activity.refreshValueView(isChanged);
            }
            else
            {
                activity.mode = 1;
                activity.applyHighlights();
                activity.startTipAnimation();
            }
        }
    }

    private final MainActivity activity;
}
