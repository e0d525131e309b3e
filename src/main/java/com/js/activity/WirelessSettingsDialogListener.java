package com.js.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button listener that dismisses the dialog and then opens the system wireless settings
 * through the given Context with startActivity, so no result comes back, unlike message 2 in
 * LoginMessageHandler.
 */
final class WirelessSettingsDialogListener implements DialogInterface.OnClickListener
{
    WirelessSettingsDialogListener(final LoginActivity activity, final Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    private final LoginActivity activity;
    private final Context context;
}
