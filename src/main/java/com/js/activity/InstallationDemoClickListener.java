package com.js.activity;

import android.view.View;

/**
 * Click listener holding an InstallationAndUseOfDemonstrationActivity; its onClick body is empty,
 * so attached views react to no click.
 */
final class InstallationDemoClickListener implements View.OnClickListener
{
    InstallationDemoClickListener(final InstallationAndUseOfDemonstrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
    }

    private final InstallationAndUseOfDemonstrationActivity activity;
}
