/*
 * Sets the activity's valueInited flag on the first pre-draw pass. Later passes find it already
 * true and change nothing. Every pass returns true, so drawing continues.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that marks the temperature values initialized as long as they are not
 * initialized yet.
 */
final class TempImageLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    TempImageLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        if (!this.activity.valueInited)
            this.activity.valueInited = true;
        return true;
    }
}
