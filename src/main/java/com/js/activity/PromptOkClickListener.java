/*
 * OK handler for the speech indicator screen that finishes it, then restarts listening on the
 * IRCtrlMainActivity instance when the activity's listenMode is nonzero.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalveria.ir.activity.IRCtrlMainActivity;

final class PromptOkClickListener implements OnClickListener {
    final SpeechRecognitionIndicatorActivity activity;

    PromptOkClickListener(SpeechRecognitionIndicatorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
        if(this.activity.listenMode != 0) {
            IRCtrlMainActivity.getInstance().startListening();
        }

    }
}
