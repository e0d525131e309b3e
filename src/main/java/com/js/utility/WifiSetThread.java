/*
 * Sends the SSID, password and security type, with the user id, token and host, as an XML request
 * tagged "CMD_WIFI_SET" to the caller's url and request code. It then posts the parsed result code
 * through ResultHelper. Exceptions post what -1, and the progress dialog is dismissed in finally.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.js.xml.XmlMessageBuilder;

final class WifiSetThread extends Thread {
    private final ProgressDialog progressDialog;
    private final String userId;
    private final String token;
    private final String host;
    private final String ssid;
    private final String password;
    private final String security;
    private final int command;
    private final String url;
    private final int requestCode;
    private final Handler handler;

    WifiSetThread(ProgressDialog progressDialog,
                  String userId,
                  String token,
                  String host,
                  String ssid,
                  String password,
                  String security,
                  String url,
                  int requestCode,
                  Handler handler) {
        this.progressDialog = progressDialog;
        this.userId = userId;
        this.token = token;
        this.host = host;
        this.ssid = ssid;
        this.password = password;
        this.security = security;
        // Fixed at 20, the same first value QueryThread passes to sendAndReceive, while
        // DownloadThread and SendCommandThread pass 19.
        command = 20;
        this.url = url;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // The second argument is an empty string, and the password is passed as given, not
            // URI-encoded.
            String content = XmlMessageBuilder.buildWifiConfigRequest(
                    userId, "", "CMD_WIFI_SET", token, host,
                    ssid, password, security);
            String response = NetworkUtils.sendAndReceive(
                    command, url, requestCode,
                    userId, content);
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
