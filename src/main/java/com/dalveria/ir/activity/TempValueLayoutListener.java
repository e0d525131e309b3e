/*
 * Forwards every pre-draw pass to IRCtrlMainActivity.layoutTempValue. The listener never removes
 * itself, so the digits are laid out again before each later frame.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that lays out the temperature digits once it is measured.
 */
final class TempValueLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    TempValueLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs before each frame while registered. Returning true lets that frame draw.
        activity.layoutTempValue();
        return true;
    }
}
