/*
 * Gives MainActivity's flMoreSettings frame a pressed background while touched. On release it
 * plays a click and calls selectTimerOffMode(), the same action as the tvMoreSettings click; a
 * cancelled gesture only restores the background.
 */
package com.js.activity;

import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.js.ac_orient.R;

/**
 * Touch listener for the more settings menu item of MainActivity.
 */
final class RightMenuTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    RightMenuTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent pressedViewEvent) {
        switch (pressedViewEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressed state
                this.activity.flMoreSettings
                        .setBackgroundResource(R.drawable.menu_bgd_focus);
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL shares the reset path so that the highlight does not stay on when the
            // system takes the gesture away.
            case MotionEvent.ACTION_CANCEL:
                // Audible effect
                if (pressedViewEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.playSoundEffect(SoundEffectConstants.CLICK);
                }

                // Display unfocused background image
                this.activity.flMoreSettings
                        .setBackgroundResource(R.drawable.nothing);

                if (pressedViewEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.activity.selectTimerOffMode();
                }
                break;
        }
        // Consuming every event, starting with ACTION_DOWN, keeps UP and CANCEL coming to this
        // listener; MOVE and other actions are consumed and change nothing.
        return true;
    }
}
