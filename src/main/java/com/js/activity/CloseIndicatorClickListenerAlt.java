/*
 * Click handler that finishes the held speech recognition indicator activity on any click and
 * ignores which view raised the event.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseIndicatorClickListenerAlt implements OnClickListener {
    final SpeechRecognitionIndicatorActivity activity;

    CloseIndicatorClickListenerAlt(SpeechRecognitionIndicatorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
