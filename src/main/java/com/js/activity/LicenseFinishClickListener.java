package com.js.activity;

import android.view.View;

/**
 * Closes the LicenseAgreementActivity it was built with on any click, whichever view the click
 * came from.
 */
final class LicenseFinishClickListener implements View.OnClickListener
{
    LicenseFinishClickListener(final LicenseAgreementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }

    private final LicenseAgreementActivity activity;
}
