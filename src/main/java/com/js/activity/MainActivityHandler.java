/*
 * Applies the result of a MainActivity control request on the UI thread, taking the result code
 * from Message.arg1 and an optional channel id from Message.obj. Each message first reloads
 * deviceStatusModel from local storage and then branches. On 0 it records a new channel id and
 * moves a stored status of "0" to "1". On 90041 it moves "1" to "0" and fills in defaults. Any
 * other code resets the power button text and reports the error. Every branch ends with
 * refreshStatus(), so the screen shows the model as this handler leaves it.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;

import com.js.ac_orient.R;
import com.js.utility.ResponseHandler;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

/**
 * Main message handler for the main activity.
 *
 * It processes responses coming back from the background API request task
 * and updates the UI accordingly.
 */
final class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message actionMessage) {
        super.handleMessage(actionMessage);
        // The model is reloaded before branching so that the defaults below patch a fresh copy and
        // refreshStatus() draws from it.
        this.activity.deviceStatusModel = ResponseHandler
                .loadDeviceStatus(this.activity);

        // Unlike the other handlers, which read Message.what, this one takes its result code from
        // arg1.
        int actionResultCode = actionMessage.arg1;
        if (actionResultCode == 0) {
            // Reset the network anomaly counter
            ApplicationEx.networkAnomalyCounter = 0;

            String actionResultText = this.activity
                    .getString(R.string.execution_instruction_succeed);

            // Add button pressed sound
            Window window = this.activity.getWindow();
            View mainView = window.getDecorView();
            // NAVIGATION_UP is played through the window's decor view as feedback that the command
            // succeeded.
            mainView.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);

            // Check channel ID before proceeding
            if (actionMessage.obj != null) {
                String newChannelId = actionMessage.obj.toString();
                // The channel id is stored before the status lookup below, so the status that gets
                // changed belongs to the id that was just returned.
                if (newChannelId != null
                        && !newChannelId.equals(ApplicationEx.getInstance()
                                .getApplianceChannelId())) {
                    ApplicationEx.getInstance().setApplianceChannelId(
                            newChannelId);
                }
            }

            ToastUtil.showToast(activity, actionResultText);

            // Update local device status
            String curDeviceStatus = ResponseHandler.getDeviceStatus(activity,
                    ApplicationEx.getInstance().getApplianceChannelId());
            // Only a stored "0" is changed to "1"; any other value is left alone.
            if ("0".equals(curDeviceStatus)) {
                ResponseHandler
                        .updateDeviceStatus(
                                activity,
                                ApplicationEx.getInstance()
                                        .getApplianceChannelId(), "1");
            }
        } else if (actionResultCode == 90041) {
            // Update local device status
            String curDeviceStatus = ResponseHandler.getDeviceStatus(activity,
                    ApplicationEx.getInstance().getApplianceChannelId());
            // This mirrors the success path: a stored "1" becomes "0".
            if ("1".equals(curDeviceStatus)) {
                ResponseHandler
                        .updateDeviceStatus(
                                activity,
                                ApplicationEx.getInstance()
                                        .getApplianceChannelId(), "0");
            }

            String setTemp = this.activity.deviceStatusModel.getTempSet();
            // An empty or missing set temperature is taken to mean that the model has no status.
            // The model then gets fixed defaults: switch "0", mode 1, wind 6, set temperature
            // "26", sleep and timer "0", and "--" for both temperature readings.
            if (setTemp == null || "".equals(setTemp)) {
                // Fall back to default values
                this.activity.deviceStatusModel.setSwitchState("0");
                this.activity.deviceStatusModel.setMode(String.valueOf(1));
                this.activity.deviceStatusModel.setWind(String.valueOf(6));
                this.activity.deviceStatusModel.setTempSet("26");
                this.activity.deviceStatusModel.setSleepFunc("0");
                this.activity.deviceStatusModel.setTimer("0");
                this.activity.deviceStatusModel.setTempIn("--");
                this.activity.deviceStatusModel.setTempOut("--");
            }

            // Display error message
            ResultHelper.showError(activity, actionResultCode);
        } else {
            // On every other failure the right button is relabelled with power_on before the error
            // is reported.
            this.activity.rightButton.setText(this.activity
                    .getString(R.string.power_on));

            // 19 shows the network error dialog. 3 and 3004 send the user to LoginActivity through
            // a message dialog. 16, -1 and any unlisted code go to ResultHelper.showError.
            if (actionResultCode == 19) {
                ApplicationEx.getInstance().showNetworkErrorDialog(activity);
            } else if (actionResultCode == 16 || actionResultCode == -1) {
                ResultHelper.showError(activity, actionResultCode);
            } else if (actionResultCode == 3) {
                // Invalid user id, back to login
                ApplicationEx
                        .getInstance()
                        .showMessageDialog(
                                activity,
                                this.activity.getString(R.string.prompt),
                                this.activity
                                        .getString(R.string.exit_invalid_userid),
                                true, LoginActivity.class);
            } else if (actionResultCode == 3004) {
                ApplicationEx
                        .getInstance()
                        .showMessageDialog(
                                activity,
                                this.activity.getString(R.string.prompt),
                                this.activity
                                        .getString(R.string.exit_login_timeout),
                                true, LoginActivity.class);
            } else {
                ResultHelper.showError(activity, actionResultCode);
            }

            // These are the same defaults as in the 90041 branch, except that sleep and timer are
            // not reset.
            String setTemp = this.activity.deviceStatusModel.getTempSet();
            if (setTemp == null || "".equals(setTemp)) {
                // Fall back to default values
                this.activity.deviceStatusModel.setSwitchState("0");
                this.activity.deviceStatusModel.setMode(String.valueOf(1));
                this.activity.deviceStatusModel.setWind(String.valueOf(6));
                this.activity.deviceStatusModel.setTempSet("26");
                this.activity.deviceStatusModel.setTempIn("--");
                this.activity.deviceStatusModel.setTempOut("--");
            }
        }

        // Refresh the display
        this.activity.refreshStatus();
    }
}
