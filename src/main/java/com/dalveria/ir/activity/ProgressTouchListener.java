/*
 * Routes touches on the scale to IRCtrlMainActivity according to scrollMode: 1 is wind, 0 is
 * temperature, and anything else is the half-degree value. Press and move pass the touch's y to a
 * drag method. Lift or cancel plays the click sound and calls the release method.
 */
package com.dalveria.ir.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the scale: a press or a drag moves the slider of the current scroll mode, and the
 * release applies the value.
 */
final class ProgressTouchListener implements View.OnTouchListener {
    final IRCtrlMainActivity activity;

    ProgressTouchListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View src, MotionEvent ev) {
        // getY is measured from the top of the scale view, not the screen.
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (activity.scrollMode == 1)
                    activity.onWindDrag(y);
                else if (activity.scrollMode == 0)
                    activity.onTempTouch(y);
                else
                    activity.onTempDrag(y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                src.playSoundEffect(0);
                if (activity.scrollMode == 1)
                    activity.onWindReleased();
                else if (activity.scrollMode == 0)
                    activity.onTempReleased();
                else
                    activity.onSetValueDrag(y);
                break;
            default:
                break;
        }
        // Returning true for every event claims the whole gesture, so the move and up events keep
        // arriving here.
        return true;
    }
}
