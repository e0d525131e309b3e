package com.js.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Routes touches on the slider area to MainActivity's slider methods for the current isMode. Mode
 * 1 goes to wind, 0 to temperature, and every other mode to the timer methods. Down starts the
 * move, move tracks the finger's y, and up or cancel releases. All events are consumed.
 */
final class MainTouchListener implements View.OnTouchListener
{
    MainTouchListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View src, MotionEvent ev)
    {
        int action = ev.getAction();
        float y = ev.getY();
        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
            if(activity.isMode == 1)
                activity.moveWindSlider(y);
            else if(activity.isMode == 0)
                activity.moveTempSlider(y);
            else
                activity.moveTimerSlider(y);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Unlike the menu listeners, this plays the click sound on cancel as well as on up.
            src.playSoundEffect(0);
            // Only the timer release receives the final y; the wind and temperature releases get
            // no position.
            if(activity.isMode == 1)
                activity.releaseWindSlider();
            else if(activity.isMode == 0)
                activity.releaseTempSlider();
            else
                activity.releaseTimerSlider(y);
            break;
        case MotionEvent.ACTION_MOVE:
            if(activity.isMode == 1)
                activity.updateWindFromTouch(y);
            else if(activity.isMode == 0)
                activity.adjustTempByTouch(y);
            else
                activity.updateTimerFromTouch(y);
            break;
        default:
            break;
        }
        return true;
    }

    private final MainActivity activity;
}
