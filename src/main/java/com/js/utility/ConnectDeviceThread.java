/*
 * Runs one device command off the UI thread. It reloads the ApiHelper preferences and checks the
 * device's mode, wind and sleep-mode strings to decide whether stored sleep-curve settings go with
 * the command. It then hands the device and those settings to ApplianceRequests, which reports
 * back through the given Handler. The family-mode flag picks between the set-command and
 * user-command sends. An exception becomes a Handler message with what and arg1 both -1, and the
 * progress dialog is dismissed in finally on every path.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.DefaultSettings;
import com.js.data.DeviceStatus;

final class ConnectDeviceThread extends Thread {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final DeviceStatus device;
    private final String tag;
    private final Handler handler;
    private final int index;
    private final boolean isLocal;
    private final boolean isRetry;

    ConnectDeviceThread(ProgressDialog progressDialog,
                        Context context,
                        DeviceStatus device,
                        String tag,
                        Handler handler,
                        int index,
                        boolean isLocal,
                        boolean isRetry) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.device = device;
        this.tag = tag;
        this.handler = handler;
        this.index = index;
        this.isLocal = isLocal;
        this.isRetry = isRetry;
    }

    @Override
    public final void run() {
        try {
            // Runs before ApiHelper.serialNumber and ApiHelper.familyMode are read below.
            ApiHelper.loadPreferences(context);

            String mode = device.getMode();
            String wind = device.getWind();
            String cosySleepMode = device.getCosySleepMode();

            // Sleep curve is used in modes 2 and 4 with sleep modes 1-3, unless wind is 4
            boolean isUseUp = false;
            // A null mode or wind skips the check and leaves isUseUp false. For example, mode "2",
            // wind "1" and sleep mode "3" give true, while the same values with wind "4" give
            // false.
            if (mode != null && wind != null && !wind.equalsIgnoreCase(String.valueOf(4))) {
                if (mode.equalsIgnoreCase(String.valueOf(2))) {
                    if ("1".equals(cosySleepMode) || "2".equals(cosySleepMode) || "3".equals(cosySleepMode)) {
                        isUseUp = true;
                    }
                } else if (mode.equalsIgnoreCase(String.valueOf(4))
                        && ("1".equals(cosySleepMode) || "2".equals(cosySleepMode) || "3".equals(cosySleepMode))) {
                    isUseUp = true;
                }
            }

            DefaultSettings parameters = new DefaultSettings();
            if (isUseUp) {
                // Parsing cannot fail here, because isUseUp is set only when the sleep mode is
                // exactly "1", "2" or "3".
                int modeIndex = Integer.parseInt(device.getCosySleepMode());

                parameters = ApplianceRequests.loadCosySleepSettings(context,
                        ApiHelper.serialNumber,
                        tag,
                        device.getMode(),
                        modeIndex);
            } else {
                // Without sleep settings, an otherwise empty DefaultSettings with default code "0"
                // is sent.
                parameters.defaultCode = "0";
            }

            if (ApiHelper.familyMode) {
                ApplianceRequests.sendSetCommand(handler, context, index, device, parameters,
                        isLocal, isRetry, false);
            } else {
                ApplianceRequests.sendUserCommand(handler, context, index, device, parameters,
                        isLocal, isRetry, false);
            }
        } catch (Exception exception) {
            // obtainMessage sets what and arg1 to -1 and arg2 to 0, with no object.
            Message responseMessage = handler.obtainMessage(-1, -1, 0,
                    null);
            handler.sendMessage(responseMessage);
        } finally {
            progressDialog.dismiss();
        }
    }
}
