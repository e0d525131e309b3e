package com.js.activity;

import android.view.View;

/**
 * On any click, opens UserRegisterActivity by passing the held LicenseAgreementActivity to the
 * static openActivity helper.
 */
final class LicenseRegisterClickListener implements View.OnClickListener
{
    LicenseRegisterClickListener(final LicenseAgreementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        LicenseAgreementActivity.openActivity(activity, UserRegisterActivity.class);
    }

    private final LicenseAgreementActivity activity;
}
