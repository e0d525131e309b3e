/*
 * Dialog button handler that dismisses the dialog, then opens the system wireless settings screen
 * through the stored context using the android.settings.WIRELESS_SETTINGS action.
 */
package com.js.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class WirelessSettingsClickListener implements OnClickListener {
    final ApplicationEx app;
    private final Context context;

    WirelessSettingsClickListener(ApplicationEx app, Context context) {
        this.app = app;
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        this.context.startActivity(intent);
    }
}
