/*
 * Starts the username change once the activity's checkInput() passes. After showing a progress
 * dialog titled with change_username plus "...", it reads the email, usernameInput and
 * newUsernameInput fields as typed and passes them to ApiHelper.modifyUsername, whose reply goes
 * to requestHandler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

/**
 * Click listener for the "submit" button of ModifyUsernameActivity.
 * Validates the input and starts the request that changes the username.
 */
final class ModifyUsernameSubmitListener implements View.OnClickListener {

    final ModifyUsernameActivity activity;

    ModifyUsernameSubmitListener(ModifyUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.activity.checkInput()) {
            ProgressDialog progressDlg = ProgressDialog.show(this.activity,
                    "",
                    new StringBuilder(String.valueOf(
                            this.activity.getString(R.string.change_username)))
                            .append("...").toString());
            String userEmail = this.activity.emailInput.getText().toString();
            String oldPassword = this.activity.usernameInput.getText().toString();
            String newUsername = this.activity.newUsernameInput.getText().toString();
            // newUsername fills two of the parameters, followed by the email and then the
            // usernameInput text.
            ApiHelper.modifyUsername(progressDlg, this.activity.requestHandler,
                    activity, newUsername, newUsername, userEmail,
                    oldPassword);
        }
    }
}
