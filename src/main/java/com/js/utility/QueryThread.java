/*
 * Builds an XML request with XmlMessageBuilder.buildSetPasswordRequest from the user id and token,
 * sends it to the given url and request code, and parses only the reply header. The header's code,
 * turned into an int, becomes the message's what, and its code info becomes the object. An
 * exception posts what -1, and the dialog is dismissed in finally.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.js.data.DeviceStatus;
import com.js.http.XmlParser;
import com.js.xml.XmlMessageBuilder;

final class QueryThread extends Thread {
    private final ProgressDialog progressDialog;
    private final String userId;
    private final String token;
    private final String url;
    private final int requestCode;
    private final Handler handler;

    QueryThread(ProgressDialog progressDialog,
                String userId,
                String token,
                String url,
                int requestCode,
                Handler handler) {
        this.progressDialog = progressDialog;
        this.userId = userId;
        this.token = token;
        this.url = url;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // The middle argument is an empty string.
            String content = XmlMessageBuilder.buildSetPasswordRequest(
                    userId, "", token);

            // url and requestCode sit where other threads pass ApiHelper.remoteAddress and
            // remotePort, and userId sits where they pass the serial number.
            String response = NetworkUtils.sendAndReceive(
                    20, url, requestCode,
                    userId, content);
            DeviceStatus status = XmlParser.parseHeaderSafe(response);
            int result = ResultHelper.parseIntOrDefault(
                    status.getCode());

            Message responseMessage = handler.obtainMessage(result,
                    status.getCodeInfo());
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
