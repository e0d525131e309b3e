/*
 * Asks a device for a WiFi scan and posts what = result code with obj = WifiInfo2 to the Handler.
 * The request is built from sn, host, token, userKey and password. It is resent while no reply
 * arrives, for at most three sends in total. The reply is parsed and classified by command and
 * body type, and the dialog is dismissed in finally on every path.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.js.data.WifiInfo2;

final class WifiScanTask extends Thread {
    private final String sn;
    private final String host;
    private final String token;
    private final String userKey;
    private final String password;
    /**
     * Fixed at 20 in the constructor and passed as the first argument of every sendAndReceive
     * call.
     */
    private final int timeoutSeconds;
    private final String remoteAddress;
    private final int remotePort;
    private final Handler handler;
    private final ProgressDialog dialog;

    WifiScanTask(ProgressDialog progressDialog, String sn,
            String host, String token, String userKey, String password,
            String remoteAddress, int remotePort, Handler handler) {
        this.dialog = progressDialog;
        this.sn = sn;
        this.host = host;
        this.token = token;
        this.userKey = userKey;
        this.password = password;
        this.timeoutSeconds = 20;
        this.remoteAddress = remoteAddress;
        this.remotePort = remotePort;
        this.handler = handler;
    }

    public final void run() {
        try {
            int resultCode = -1;
            WifiInfo2 wifiInfo = null;
            String request = com.js.xml.XmlMessageBuilder.buildWifiQualityRequest(this.sn,
                    this.host, "CMD_WIFI_SCAN", this.token, this.userKey,
                    this.password);
            String responseData = NetworkUtils.sendAndReceive(this.timeoutSeconds,
                    this.remoteAddress, this.remotePort, this.sn, request);
            // Counts resends. If all replies are null, sends happen at j = 0 and j = 1, j reaches
            // 2, and the loop breaks after the third send.
            int j = 0;

            // retry up to two more times while no response arrives
            while ((responseData == null) || (responseData.length() <= 0)) {
                if (j >= 2) {
                    break;
                }
                responseData = NetworkUtils.sendAndReceive(this.timeoutSeconds,
                        this.remoteAddress, this.remotePort, this.sn, request);
                j++;
            }

            if ((responseData != null) && (responseData.trim().length() > 0))
                wifiInfo = com.js.http.XmlParser.parseWifiInfo(responseData);

            if (wifiInfo != null) {
                String cmd = wifiInfo.getCmd();
                String bodyType = wifiInfo.getBodyType();
                if ((bodyType != null) && (cmd != null)) {
                    // CMD_RETURN is checked before the body type, so it takes the parsed code
                    // whatever the body type is. NORMAL with CMD_WIFI_SCAN gives 0, and anything
                    // else keeps -1.
                    if ("CMD_RETURN".equalsIgnoreCase(cmd)) {
                        resultCode = ResultHelper.parseIntOrDefault(wifiInfo.getCode());
                    } else if ((bodyType.equalsIgnoreCase("NORMAL")) && ("CMD_WIFI_SCAN".equalsIgnoreCase(cmd))) {
                        resultCode = 0;
                    }
                }
            }
            // wifiInfo is attached even when the code is non-zero, and it is null if nothing could
            // be parsed.
            Message message = this.handler.obtainMessage(resultCode,
                    wifiInfo);
            this.handler.sendMessage(message);
            return;
        } catch (Exception e) {
            Message message = this.handler.obtainMessage(-1,
                    null);
            this.handler.sendMessage(message);
            return;
        } finally {
            this.dialog.dismiss();
        }
    }
}
