package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw hook that calls MainActivity.adjustAddButtonSize before every draw pass and returns
 * true so drawing continues.
 */
final class MainPreDrawAddMinusListener implements ViewTreeObserver.OnPreDrawListener
{
    MainPreDrawAddMinusListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw()
    {
        activity.adjustAddButtonSize();
        return true;
    }

    private final MainActivity activity;
}
