/*
 * Back handler for the terminal list that finishes the activity only while resumeFlag is false;
 * while the flag is set, the click is ignored.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class TerminalBackClickListener implements OnClickListener {
    final TerminalListActivity activity;

    TerminalBackClickListener(TerminalListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(!this.activity.resumeFlag) {
            this.activity.finish();
        }

    }
}
