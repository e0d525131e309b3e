/*
 * Reads the encoding from irState and calls switchMode without the flag. Encodings 5 and 0 lead to
 * the wind scale through encoding 5, and any other encoding is passed through unchanged.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * A tap on the temperature area puts the scale on temperature. In fan mode, which has no set
 * temperature, the scale goes to the wind instead.
 */
final class TempClickListener implements View.OnClickListener {
    final IRCtrlMainActivity activity;

    TempClickListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View src) {
        int mode = activity.irState.encoding;
        if (mode != 5 && mode != 0) {
            // switchMode leaves timer mode only from 0 or 1
            if (activity.scrollMode == 2)
                activity.scrollMode = 0;
            activity.switchMode(mode, false);
        } else {
            // scrollMode is set to 1 before the switch, and 5 is passed even when the encoding was
            // 0.
            activity.scrollMode = 1;
            activity.switchMode(5, false);
        }
    }
}
