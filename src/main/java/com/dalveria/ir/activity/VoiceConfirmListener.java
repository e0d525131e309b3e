/*
 * Only calls stopListening on the activity's recognizer and does not touch the dialog. The
 * recognizer field must be set whenever this dialog can be shown.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

/**
 * Confirm on the listening dialog ends the utterance: recognition stops and its onEnd handles what
 * was heard.
 */
final class VoiceConfirmListener implements DialogInterface.OnClickListener {
    final IRCtrlMainActivity activity;

    VoiceConfirmListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.recognizer.stopListening();
    }
}
