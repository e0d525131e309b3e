/*
 * Follows the same send path as ConnectDeviceThread, but the command index is fixed at 31. After
 * reloading ApiHelper preferences it attaches stored sleep settings only when isLocal is true,
 * then sends through the family-mode set command or the user command. Failure reaches the Handler
 * as what and arg1 of -1, and the progress dialog is dismissed at the end.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.DefaultSettings;
import com.js.data.DeviceStatus;

final class ConnectThread extends Thread {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final boolean isLocal;
    private final String tag;
    private final DeviceStatus device;
    private final int index;
    private final Handler handler;
    private final int command;

    ConnectThread(ProgressDialog progressDialog,
                  Context context,
                  boolean isLocal,
                  String tag,
                  DeviceStatus device,
                  int index,
                  Handler handler) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.isLocal = isLocal;
        this.tag = tag;
        this.device = device;
        this.index = index;
        this.handler = handler;
        // Fixed here rather than passed in, and used where ConnectDeviceThread passes its caller's
        // index.
        this.command = 31;
    }

    @Override
    public final void run() {
        try {
            ApiHelper.loadPreferences(context);

            DefaultSettings parameters = new DefaultSettings();
            if (isLocal) {
                // The index field goes into the mode-index slot of loadCosySleepSettings, while
                // the command slot takes the constant above.
                parameters = ApplianceRequests.loadCosySleepSettings(context,
                        ApiHelper.serialNumber,
                        tag,
                        device.getMode(),
                        index);
            } else {
                parameters.defaultCode = "0";
            }

            if (ApiHelper.familyMode) {
                // Local and retry go as false and the last flag as true, whatever isLocal is;
                // isLocal only controls the settings lookup.
                ApplianceRequests.sendSetCommand(handler, context, command, device, parameters,
                        false, false, true);
            } else {
                ApplianceRequests.sendUserCommand(handler, context, command, device, parameters,
                        false, false, true);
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
