/*
 * Forwards every pre-draw pass to IRCtrlMainActivity.layoutTempUnit. The listener never
 * unregisters itself, so the degree sign is placed again before later frames.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that lays out the degree sign once it is measured.
 */
final class TempUnitLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    TempUnitLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs before each frame while registered. Returning true lets that frame draw.
        activity.layoutTempUnit();
        return true;
    }
}
