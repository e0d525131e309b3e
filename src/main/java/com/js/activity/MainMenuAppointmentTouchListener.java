package com.js.activity;

import android.view.MotionEvent;
import android.view.View;

import com.js.ac_orient.R;

/**
 * Gives the appointment menu item press feedback by hand. Down shows the focus background, and up
 * or cancel restores the plain one. Only a real up plays the click sound and reloads the device
 * status. Every event is consumed.
 */
final class MainMenuAppointmentTouchListener implements View.OnTouchListener
{
    MainMenuAppointmentTouchListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View src, MotionEvent ev)
    {
        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            activity.flMakeAnAppointment.setBackgroundResource(R.drawable.menu_bgd_focus);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A cancel only restores the background, so a drag off the item reloads nothing.
            if (ev.getAction() == MotionEvent.ACTION_UP)
                src.playSoundEffect(0);
            activity.flMakeAnAppointment.setBackgroundResource(R.drawable.nothing);
            if (ev.getAction() == MotionEvent.ACTION_UP)
                activity.reloadDeviceStatus();
            break;
        default:
            break;
        }
        return true;
    }

    private final MainActivity activity;
}
