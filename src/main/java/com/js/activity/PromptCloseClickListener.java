/*
 * Click handler that closes the speech recognition indicator screen by finishing the held
 * activity, whichever view was clicked.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PromptCloseClickListener implements OnClickListener {
    final SpeechRecognitionIndicatorActivity activity;

    PromptCloseClickListener(SpeechRecognitionIndicatorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
