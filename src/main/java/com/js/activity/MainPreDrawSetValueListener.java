package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw hook that runs adjustSetValueSize before each draw pass and returns true so the frame
 * still draws.
 */
final class MainPreDrawSetValueListener implements ViewTreeObserver.OnPreDrawListener
{
    MainPreDrawSetValueListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw()
    {
        activity.adjustSetValueSize();
        return true;
    }

    private final MainActivity activity;
}
