/*
 * Asks the device for its information and posts the result code as what, with the device code
 * string as the object. It reloads preferences and URI-encodes the user and device ids into one
 * command request. The request goes over HTTP when family mode is off and straight to ApiHelper's
 * remote address and port when it is on. A reply that passes ResponseHandler.handleResponse resets
 * the shared ApplicationEx.networkAnomalyCounter to 0 and supplies the text. Exceptions post what
 * -1 with a null object, and the dialog is dismissed in every case.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.js.activity.ApplicationEx;
import com.js.data.DeviceResponse;
import com.js.data.ParamsText;
import com.js.http.HttpRequests;

final class FetchInfoThread extends Thread {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final String userId;
    private final String deviceId;
    private final String tag;
    private final Handler handler;

    FetchInfoThread(ProgressDialog progressDialog,
                    Context context,
                    String userId,
                    String deviceId,
                    String tag,
                    Handler handler) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.userId = userId;
        this.deviceId = deviceId;
        this.tag = tag;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            ApiHelper.loadPreferences(context);

            String encodedUserId = Uri.encode(userId);
            String encodedDeviceId = Uri.encode(deviceId);

            int result = 0;
            // Starts empty so that every failed or blank path still sends "" as the object.
            String text = "";

            if (!ApiHelper.familyMode) {
                // The encoded device id appears in the service URL and twice in the request body.
                ParamsText requestData = HttpRequests.controlAirConditioner(context,
                        ApplianceRequests.buildServiceUrl(ApiHelper.userId,
                                ApiHelper.serialNumber,
                                encodedDeviceId),
                        ApplianceRequests.buildCommandRequest(tag,
                                ApiHelper.serialNumber,
                                encodedDeviceId,
                                encodedDeviceId,
                                encodedUserId,
                                "1"));

                result = ApiHelper.getResultCode(requestData);
                // A non-zero HTTP result skips parsing and is sent with empty text.
                if (result == 0) {
                    String response = requestData.getText();
                    if (response != null) {
                        response = response.trim();
                        // A blank or whitespace-only reply leaves result at 0 and text empty, so
                        // the handler sees success with no code.
                        if (response.length() > 0) {
                            DeviceResponse deviceResponse = ResponseHandler.parseMessage(response);
                            // Receives the raw, unencoded ids, not the encoded ones used in the
                            // request.
                            result = ResponseHandler.handleResponse(context, deviceResponse,
                                    userId, deviceId);
                            if (result == 0) {
                                ApplicationEx.networkAnomalyCounter = 0;

                                text = deviceResponse.getDevCode();
                            }
                        }
                    }
                }
            } else {
                String requestData = ApplianceRequests.buildCommandRequest(
                        tag, ApiHelper.serialNumber, encodedDeviceId,
                        encodedDeviceId, encodedUserId, "1");
                // This branch has no blank-reply check, so the reply goes to parseMessage as
                // received.
                String response = NetworkUtils.sendAndReceive(
                        19, ApiHelper.remoteAddress,
                        ApiHelper.remotePort,
                        ApiHelper.serialNumber,
                        requestData);
                DeviceResponse deviceResponse = ResponseHandler.parseMessage(response);
                result = ResponseHandler.handleResponse(context, deviceResponse,
                        userId, deviceId);
                if (result == 0) {
                    ApplicationEx.networkAnomalyCounter = 0;

                    text = deviceResponse.getDevCode();
                }
            }

            // Replaces a null device code so the message object is a string on every non-exception
            // path.
            if (text == null) {
                text = "";
            }

            Message responseMessage = handler.obtainMessage(result, text);
            handler.sendMessage(responseMessage);
        } catch (Exception exception) {
            Message responseMessage = handler.obtainMessage(-1,
                    null);
            handler.sendMessage(responseMessage);
        } finally {
            progressDialog.dismiss();
        }
    }
}
