/*
 * Dialog button handler that only dismisses the dialog; it changes no state on the time-setting
 * activity and sends no request.
 */
package com.js.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissClickListener implements OnClickListener {
    final SetEquipmentTimeActivity activity;

    DismissClickListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
