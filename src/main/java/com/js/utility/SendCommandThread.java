/*
 * Builds a request with ApplianceRequests.buildCodeModify from the user id, an empty string, the
 * token, host and key. It sends the request with the fixed value 19 to the given url and request
 * code, and posts the parsed result code through ResultHelper. Exceptions post what -1, and the
 * progress dialog is dismissed at the end.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class SendCommandThread extends Thread {
    private final ProgressDialog progressDialog;
    private final String userId;
    private final String token;
    private final String host;
    private final String key;
    private final String url;
    private final int requestCode;
    private final Handler handler;

    SendCommandThread(ProgressDialog progressDialog,
                      String userId,
                      String token,
                      String host,
                      String key,
                      String url,
                      int requestCode,
                      Handler handler) {
        this.progressDialog = progressDialog;
        this.userId = userId;
        this.token = token;
        this.host = host;
        this.key = key;
        this.url = url;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            String requestData = ApplianceRequests.buildCodeModify(
                    userId, "", token, host, key);
            // Has the same call shape as DownloadThread's family-mode branch, but uses the
            // caller's url and request code instead of ApiHelper's remote address and port. No
            // preferences are loaded first.
            String response = NetworkUtils.sendAndReceive(
                    19, url, requestCode,
                    userId, requestData);
            int result = ResponseHandler.parseResultCode(response);
            ResultHelper.sendEmptyMessage(handler, result);
        } catch (Exception exception) {
            Message responseMessage = handler.obtainMessage(-1,
                    null);
            handler.sendMessage(responseMessage);
        } finally {
            progressDialog.dismiss();
        }
    }
}
