/*
 * Forwards every pre-draw pass to IRCtrlMainActivity.layoutSetValue. The listener never
 * unregisters itself, so the labels are laid out again before each later frame.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that lays out the set-value labels once it is measured.
 */
final class SetValueLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    SetValueLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs before each frame while registered. Returning true lets that frame draw.
        activity.layoutSetValue();
        return true;
    }
}
