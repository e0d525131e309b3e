/*
 * Handles the password-change response on the UI thread, with the result code in Message.what. On
 * 0 it saves the account info through the activity, shows a success toast and goes to
 * LoginActivity. 3004 shows a dialog leading to LoginActivity, and any other code shows its error
 * text from ResultHelper in a prompt dialog.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Main message handler for the ModifyPasswordActivity.
 *
 * It processes the response of the background request that modifies the
 * password and updates the UI accordingly.
 */
final class ModifyPasswordHandler extends Handler {

    final ModifyPasswordActivity activity;

    ModifyPasswordHandler(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        int retCode = paramMessage.what;
        if (retCode == 0) {
            // A failed save is only logged; the success toast and the move to LoginActivity still
            // follow.
            try {
                this.activity.saveAccountInfo();
            } catch (FileNotFoundException localFileNotFoundException) {
                localFileNotFoundException.printStackTrace();
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            }

            final String modifyPasswordSuccess = this.activity
                    .getString(R.string.modify_password_success);
            ToastUtil.showToast(activity, modifyPasswordSuccess);
            ApplicationEx.getInstance();
            ApplicationEx.startActivityClearTop(this.activity, LoginActivity.class);
        } else if (retCode == 3004) {
            final String message = this.activity.getString(R.string.prompt);
            final String str2 = this.activity
                    .getString(R.string.exit_login_timeout);
            ApplicationEx.getInstance().showMessageDialog(this.activity, message, str2, true,
                    LoginActivity.class);
        } else {
            final String content = ResultHelper.getErrorMessage(activity,
                    retCode);
            final String message = this.activity.getString(R.string.prompt);
            // This passes false where the 3004 branch passes true, with the same target class and
            // the error text from getErrorMessage.
            ApplicationEx.getInstance().showMessageDialog(this.activity, message, content, false,
                    LoginActivity.class);
        }
    }
}
