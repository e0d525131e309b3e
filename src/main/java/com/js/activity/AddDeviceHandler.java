/*
 * Handles the add-device result code on the UI thread. Code 0 sets the RefreshEditDeviceActivity
 * flag, shows a success message and closes the screen. Code 3004 opens a login-timeout dialog that
 * leads to LoginActivity. Every other code goes to ResultHelper's error display.
 */
package com.js.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

final class AddDeviceHandler extends Handler
{
    AddDeviceHandler(final AddDeviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if(msg.what == 0)
        {
            // The flag is written to the private preferences file named after the package, the
            // same file LoginHandler uses; commit writes it synchronously before finish runs.
            SharedPreferences systemPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = systemPreferences.edit();
            editor.putBoolean("RefreshEditDeviceActivity", true);
            editor.commit();
            ResultHelper.showSuccess(activity, R.string.add_device);
            activity.finish();
        }
        else if(msg.what == 3004)
        {
            String title = activity.getString(R.string.prompt);
            String error = activity.getString(R.string.exit_login_timeout);
            ApplicationEx.getInstance().showMessageDialog(activity, title, error, true, LoginActivity.class);
        }
        else
        {
            ResultHelper.showError(activity, msg.what);
        }

    }

    private final AddDeviceActivity activity;
}
