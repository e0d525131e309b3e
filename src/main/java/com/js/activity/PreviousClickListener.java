/*
 * Moves the indicator screen's speech prompt back by one and shows it, stopping at the first
 * prompt.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PreviousClickListener implements OnClickListener {
    final SpeechRecognitionIndicatorActivity activity;

    PreviousClickListener(SpeechRecognitionIndicatorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(this.activity.prompts.length > 0) {
            // At index 0 the index stays 0, and prompt 0 is shown again; an empty array skips the
            // update entirely.
            if(this.activity.promptIndex > 0) {
                this.activity.promptIndex = -1 + this.activity.promptIndex;
            }

            this.activity.promptText.setText(this.activity.prompts[this.activity.promptIndex]);
        }

    }
}
