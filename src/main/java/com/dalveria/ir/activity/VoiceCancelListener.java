/*
 * Dismisses the listening dialog and clears the activity's voiceDialog reference. The stop
 * described above depends on that field being null.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

/**
 * Cancel on the listening dialog closes it. With the dialog gone, the next voice tick stops the
 * timer and the recognition.
 */
final class VoiceCancelListener implements DialogInterface.OnClickListener {
    final IRCtrlMainActivity activity;

    VoiceCancelListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.voiceDialog = null;
    }
}
