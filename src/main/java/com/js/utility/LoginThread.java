/*
 * Sends a device command with no attached settings. After reloading ApiHelper preferences it
 * passes the caller's index, device, local and retry flags, and a null settings object, to the
 * family-mode set command or the user command. Failures post what and arg1 of -1 with arg2 0, and
 * the progress dialog is dismissed at the end.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.DeviceStatus;

final class LoginThread extends Thread {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final Handler handler;
    private final int index;
    private final DeviceStatus device;
    private final boolean isLocal;
    private final boolean isRetry;

    LoginThread(ProgressDialog progressDialog,
                Context context,
                Handler handler,
                int index,
                DeviceStatus device,
                boolean isLocal,
                boolean isRetry) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.handler = handler;
        this.index = index;
        this.device = device;
        this.isLocal = isLocal;
        this.isRetry = isRetry;
    }

    @Override
    public final void run() {
        try {
            ApiHelper.loadPreferences(context);

            if (ApiHelper.familyMode) {
                // Passes null settings where ConnectDeviceThread passes a DefaultSettings object;
                // the last flag is false in both.
                ApplianceRequests.sendSetCommand(handler, context, index, device, null, isLocal,
                        isRetry, false);
            } else {
                ApplianceRequests.sendUserCommand(handler, context, index, device, null, isLocal,
                        isRetry, false);
            }
        } catch (Exception exception) {
            Message responseMessage = handler.obtainMessage(-1, -1, 0,
                    null);
            handler.sendMessage(responseMessage);
        } finally {
            progressDialog.dismiss();
        }
    }
}
