/*
 * Queries the weekly timer schedule and posts what = result code with obj = TimerInfo to the
 * Handler. Both modes send the same buildWeekTimingQuery request. Family mode sends it straight to
 * the stored remote address. The other mode goes through HttpRequests.controlAirConditioner with a
 * service URL built from the user id, serial and sn. Both then parse a TimerInfo and classify it
 * by body type and command with the same rules. The dialog is dismissed in finally.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.ParamsText;
import com.js.data.TimerInfo;

final class WeekTimingQueryTask extends Thread {
    private final Context context;
    private final String sn;
    private final Handler handler;
    private final ProgressDialog dialog;

    WeekTimingQueryTask(ProgressDialog progressDialog, Context context,
            String queryType, Handler handler) {
        this.dialog = progressDialog;
        this.context = context;
        // The queryType argument is stored as sn and used both for the request and for the cloud
        // service URL.
        this.sn = queryType;
        this.handler = handler;
    }
 
    public final void run() {
        try {
            int resultCode = -1;
            // Remains null when no usable reply arrives, so the handler then receives a null obj.
            TimerInfo timerInfo = null;
            ApiHelper.loadPreferences(this.context);
            String responseData;
            if (ApiHelper.familyMode) {
                // 局域网模式
                String request = ApplianceRequests.buildWeekTimingQuery(ApiHelper.serialNumber, this.sn);
                responseData = NetworkUtils.sendAndReceive(19, ApiHelper.remoteAddress,
                        ApiHelper.remotePort, ApiHelper.serialNumber, request);
                if ((responseData != null) && (responseData.trim().length() > 0)) {
                    timerInfo = com.js.http.XmlParser.parseTimerInfo(responseData.trim());
                    if (timerInfo != null) {
                        String cmd = timerInfo.getCmd();
                        String bodyType = timerInfo.getBodyType();
                        if (bodyType != null) {
                            // The match is case-insensitive. ERROR with CMD_RETURN yields the
                            // parsed code, and NORMAL with CMD_WEEKTIMING_QUERY yields 0. For
                            // example, body "normal" with cmd "cmd_weektiming_query" gives 0. Any
                            // other pair leaves -1 in this branch.
                            if (bodyType.equalsIgnoreCase("ERROR")) {
                                if ((cmd != null) && ("CMD_RETURN".equalsIgnoreCase(cmd))) {
                                    resultCode = ResultHelper
                                            .parseIntOrDefault(timerInfo.getCode());
                                }
                            } else if ((bodyType.equalsIgnoreCase("NORMAL"))
                                    && (cmd != null)
                                    && ("CMD_WEEKTIMING_QUERY"
                                            .equalsIgnoreCase(cmd))) {
                                resultCode = 0;
                            }
                        }
                    }
                }
            } else {
                // 云端模式
                ParamsText paramsText = com.js.http.HttpRequests
                        .controlAirConditioner(
                                this.context,
                                ApplianceRequests.buildServiceUrl(ApiHelper.userId,
                                        ApiHelper.serialNumber, this.sn),
                                ApplianceRequests.buildWeekTimingQuery(
                                        ApiHelper.serialNumber, this.sn));
                // A non-zero code from the cloud call skips parsing, so that code is posted with a
                // null timerInfo.
                resultCode = ApiHelper.getResultCode(paramsText);
                if (resultCode == 0) {
                    responseData = paramsText.getText();
                    if ((responseData != null) && (responseData.trim().length() > 0)) {
                        timerInfo = com.js.http.XmlParser.parseTimerInfo(responseData.trim());
                        if (timerInfo != null) {
                            String cmd = timerInfo.getCmd();
                            String bodyType = timerInfo.getBodyType();
                            if (bodyType != null) {
                                // The same rules apply here, but the code already holds 0 from the
                                // cloud call. An unrecognised body type or command therefore posts
                                // 0 in this branch, where family mode would post -1.
                                if (bodyType.equalsIgnoreCase("ERROR")) {
                                    if ((cmd != null) && ("CMD_RETURN".equalsIgnoreCase(cmd))) {
                                        resultCode = ResultHelper
                                                .parseIntOrDefault(timerInfo.getCode());
                                    }
                                } else if ((bodyType.equalsIgnoreCase("NORMAL"))
                                        && (cmd != null)
                                        && ("CMD_WEEKTIMING_QUERY"
                                                .equalsIgnoreCase(cmd))) {
                                    resultCode = 0;
                                }
                            }
                        }
                    }
                }
            }
            // The parsed TimerInfo is attached even when the code is non-zero, such as for an
            // ERROR reply with CMD_RETURN.
            Message message = this.handler.obtainMessage(resultCode,
                    timerInfo);
            this.handler.sendMessage(message);
        } catch (Exception e) {
            Message message = this.handler.obtainMessage(-1,
                    null);
            this.handler.sendMessage(message);
        } finally {
            this.dialog.dismiss();
        }
    }
}
