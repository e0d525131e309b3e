/*
 * Sends URI-encoded text, wrapped by ApplianceRequests.buildCodeRemove with the caller's user id,
 * to the device, and reports one integer result through ResultHelper. In family mode the request
 * goes straight to ApiHelper's remote address and port and the reply's result code is parsed.
 * Otherwise it goes over HTTP to a service URL, and a zero result code is replaced by the device
 * time value from the reply. Failures post what -1, and the dialog is dismissed at the end.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.js.data.ParamsText;
import com.js.http.HttpRequests;

final class DownloadThread extends Thread {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final String text;
    private final String userId;
    private final Handler handler;

    DownloadThread(ProgressDialog progressDialog,
                   Context context,
                   String text,
                   String userId,
                   Handler handler) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.text = text;
        this.userId = userId;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            ApiHelper.loadPreferences(context);

            // Encoded before the request is built so that reserved characters in the text survive
            // inside the request string.
            String encodedText = Uri.encode(text);

            int result = 0;
            if (ApiHelper.familyMode) {
                String requestData = ApplianceRequests.buildCodeRemove(
                        ApiHelper.serialNumber, userId, userId,
                        encodedText, "1");
                String response = NetworkUtils.sendAndReceive(
                        19, ApiHelper.remoteAddress,
                        ApiHelper.remotePort,
                        ApiHelper.serialNumber,
                        requestData);
                result = ResponseHandler.parseResultCode(response);
            } else {
                ParamsText requestData = HttpRequests.controlAirConditioner(context,
                        ApplianceRequests.buildServiceUrl(ApiHelper.userId,
                                ApiHelper.serialNumber,
                                userId),
                        ApplianceRequests.buildCodeRemove(ApiHelper.serialNumber,
                                userId,
                                userId,
                                encodedText,
                                "1"));
                result = ApiHelper.getResultCode(requestData);
                // Only a success code of 0 is overwritten, so a non-zero HTTP result code reaches
                // the handler unchanged.
                if (result == 0) {
                    result = ApiHelper.getDeviceTimeValue(requestData);
                }
            }

            ResultHelper.sendEmptyMessage(handler, result);
        } catch (Exception exception) {
            Message responseMessage = handler.obtainMessage(-1, null);
            handler.sendMessage(responseMessage);
        } finally {
            progressDialog.dismiss();
        }
    }
}
