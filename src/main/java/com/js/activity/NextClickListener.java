/*
 * Moves the indicator screen's speech prompt forward by one and shows it, stopping at the last
 * prompt.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class NextClickListener implements OnClickListener {
    final SpeechRecognitionIndicatorActivity activity;

    NextClickListener(SpeechRecognitionIndicatorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // An empty prompts array skips the whole update, so the array is never indexed.
        if(this.activity.prompts.length > 0) {
            // With 3 prompts, index 2 stays at 2, and the last prompt is shown again.
            if(this.activity.promptIndex < -1 + this.activity.prompts.length) {
                this.activity.promptIndex = 1 + this.activity.promptIndex;
            }

            this.activity.promptText.setText(this.activity.prompts[this.activity.promptIndex]);
        }

    }
}
