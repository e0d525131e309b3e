/*
 * Registers a device through ApplianceRequests.registerDevice using the URI-encoded user id, host
 * and token, always with the update flag set. It then posts the result code through ResultHelper.
 * Unlike most threads here it does not reload ApiHelper preferences first. An exception posts what
 * -1, and the progress dialog is dismissed in finally.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.js.data.ResponseResult;

final class EncodedRequestThread extends Thread {
    private final ProgressDialog progressDialog;
    private final String userId;
    private final String token;
    private final String host;
    private final Context context;
    private final Handler handler;

    EncodedRequestThread(ProgressDialog progressDialog,
                         String userId,
                         String token,
                         String host,
                         Context context,
                         Handler handler) {
        this.progressDialog = progressDialog;
        this.userId = userId;
        this.token = token;
        this.host = host;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            String encodedUserId = Uri.encode(userId);
            String encodedToken = Uri.encode(token);
            String encodedHost = Uri.encode(host);

            boolean isUpdate = true;

            // The encoded host comes before the encoded token, which is the reverse of the
            // constructor's order.
            ResponseResult requestParameters = ApplianceRequests.registerDevice(context,
                    encodedUserId,
                    encodedHost,
                    encodedToken,
                    isUpdate);
            // No further check is made, so whatever code the response holds becomes the message
            // sent to the handler.
            int result = ApiHelper.getResultCode(requestParameters);
            ResultHelper.sendEmptyMessage(handler, result);
        } catch (Exception exception) {
            Message responseMessage = handler.obtainMessage(-1, null);
            handler.sendMessage(responseMessage);
        } finally {
            progressDialog.dismiss();
        }
    }
}
