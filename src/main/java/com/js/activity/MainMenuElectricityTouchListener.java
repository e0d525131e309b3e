package com.js.activity;

import android.view.MotionEvent;
import android.view.View;

import com.js.ac_orient.R;

/**
 * Gives the electricity menu item press feedback by hand. Down shows the focus background, and up
 * or cancel restores the plain one. Only a completed tap plays the sound and opens more settings.
 * Returning true consumes every event.
 */
final class MainMenuElectricityTouchListener implements View.OnTouchListener
{
    MainMenuElectricityTouchListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View src, MotionEvent ev)
    {
        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            activity.flQuantityOfElectricity.setBackgroundResource(R.drawable.menu_bgd_focus);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // playSoundEffect(0) is SoundEffectConstants.CLICK and plays only on a real up.
            if (ev.getAction() == MotionEvent.ACTION_UP)
                src.playSoundEffect(0);
            activity.flQuantityOfElectricity.setBackgroundResource(R.drawable.nothing);
            if (ev.getAction() == MotionEvent.ACTION_UP)
                activity.openMoreSettings();
            break;
        default:
            break;
        }
        return true;
    }

    private final MainActivity activity;
}
