package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw hook with no work; it returns true on every call and lets each frame draw.
 */
final class MainPreDrawIdleListener implements ViewTreeObserver.OnPreDrawListener
{
    MainPreDrawIdleListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw()
    {
        return true;
    }

    private final MainActivity activity;
}
