/*
 * Reads the encoding from irState. Encodings 1, 3 and 0 force scrollMode to 0 and switch to that
 * same encoding, which keeps the temperature scale. Every other encoding switches to 5.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * A tap on the wind area puts the scale on the wind speed. Auto and dry mode fix the wind to
 * auto, so there the scale stays on temperature.
 */
final class WindClickListener implements View.OnClickListener {
    final IRCtrlMainActivity activity;

    WindClickListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src) {
        int mode = activity.irState.encoding;
        if (mode != 1 && mode != 3 && mode != 0) {
            // switchMode leaves timer mode only from 0 or 1
            if (activity.scrollMode == 2)
                activity.scrollMode = 0;
            // Unlike TempClickListener's branch for 5, this one does not set scrollMode to 1. It
            // leaves scrollMode at 0 or 1.
            activity.switchMode(5, false);
        } else {
            activity.scrollMode = 0;
            activity.switchMode(mode, false);
        }
    }
}
