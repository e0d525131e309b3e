/*
 * Single click handler for the help screen that routes each tap by comparing the clicked view by
 * identity against the activity's button and row fields, then calls the matching activity method.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class HelpClickListener implements OnClickListener {
    final SystemHelpActivity activity;

    HelpClickListener(SystemHelpActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // A view matching none of these fields falls through every branch, and the click does
        // nothing.
        if(view == this.activity.leftButton) {
            this.activity.closeActivity();
        } else if(view == this.activity.rlInstructions) {
            this.activity.openInstructions();
        } else if(view == this.activity.rlServiceHotline) {
            // The service hotline row does not place a call here; it shows a confirmation dialog
            // instead.
            this.activity.showConfirmDialog();
        } else if(view == this.activity.rlOfficialWebsite) {
            this.activity.openOfficialWebsite();
        } else if(view == this.activity.rlAboutSoftware) {
            this.activity.openAboutSoftware();
        } else if(view == this.activity.rlSpeechRecognition) {
            this.activity.openSpeechRecognitionKeyword();
        } else if(view == this.activity.rlInstallationAndUse) {
            this.activity.openInstallationAndUse();
        }

    }
}
