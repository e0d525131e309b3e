/*
 * Checked-change listener for LoginActivity whose onCheckedChanged is empty, so toggling the bound
 * button does nothing beyond changing its own state.
 */
package com.js.activity;

import android.widget.CompoundButton;

final class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    LoginCheckedChangeListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
    }

    private final LoginActivity activity;
}
