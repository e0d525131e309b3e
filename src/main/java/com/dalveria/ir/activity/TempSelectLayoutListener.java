/*
 * Holds the activity but never uses it. onPreDraw only returns true, so registering the listener
 * changes neither layout nor drawing.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener with nothing to lay out; it lets every frame draw.
 */
final class TempSelectLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    TempSelectLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        return true;
    }
}
