/*
 * Check-change handler that saves every new checked state as the application-wide
 * close-voice-recognition-prompt setting through ApplicationEx; it never reads the activity
 * reference.
 */
package com.js.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PromptToggleListener implements OnCheckedChangeListener {
    final SpeechRecognitionIndicatorActivity activity;

    PromptToggleListener(SpeechRecognitionIndicatorActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ApplicationEx.getInstance().setCloseVoiceRecoPrompt(isChecked);
    }
}
