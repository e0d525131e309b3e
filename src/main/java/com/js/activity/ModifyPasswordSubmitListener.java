/*
 * Starts the password change from ModifyPasswordActivity once checkInput() passes; if the check
 * fails, nothing happens here. It shows a progress dialog titled with change_password followed by
 * "...", then passes the email and passwordInput text to ApiHelper.modifyPassword, whose reply
 * reaches the activity's requestHandler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

/**
 * Click listener for the "submit" button of ModifyPasswordActivity.
 * Validates the input and starts the request that changes the password.
 */
final class ModifyPasswordSubmitListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordSubmitListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.activity.checkInput()) {
            ProgressDialog progressDlg = ProgressDialog.show(this.activity,
                    "",
                    new StringBuilder(String.valueOf(
                            this.activity.getString(R.string.change_password)))
                            .append("...").toString());
            String userEmail = this.activity.emailInput.getText().toString();
            // Both values are sent as typed, without trimming.
            String oldPassword = this.activity.passwordInput.getText().toString();
            ApiHelper.modifyPassword(progressDlg, this.activity.requestHandler,
                    activity, userEmail, oldPassword);
        }
    }
}
