/*
 * Click handler for the keyword screen that calls onButtonClick only when the clicked view is the
 * activity's button field and ignores all other views.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class KeywordClickListener implements OnClickListener {
    final SpeechRecognitionKeywordActivity activity;

    KeywordClickListener(SpeechRecognitionKeywordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(view == this.activity.button) {
            this.activity.onButtonClick();
        }

    }
}
