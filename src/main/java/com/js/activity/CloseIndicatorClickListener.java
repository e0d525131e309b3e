/*
 * Click handler for the speech recognition indicator screen that finishes that activity for any
 * clicked view, so every button wired to it closes the screen.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseIndicatorClickListener implements OnClickListener {
    final SpeechRecognitionIndicatorActivity activity;

    CloseIndicatorClickListener(SpeechRecognitionIndicatorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
