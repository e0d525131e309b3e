/*
 * Queries running power on a background thread and posts what = result code with obj = PowerReport
 * to the Handler. Family mode sends a CMD_QUERY_RUNPOWER request directly to the stored remote
 * address and port. The other mode calls ApplianceRequests.queryRunPower with the stored user id
 * and serial. In that mode the text is parsed only when the cloud reports 0. The dialog is
 * dismissed in finally.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.ParamsText;
import com.js.data.PowerReport;

final class QueryRunPowerTask extends Thread {
    private final Context context;
    private final String sn;
    private final Handler handler;
    private final ProgressDialog dialog;

    QueryRunPowerTask(ProgressDialog progressDialog, Context context,
            String queryType, Handler handler) {
        this.dialog = progressDialog;
        this.context = context;
        // queryType is stored as sn and used as the request's second field in both modes.
        this.sn = queryType;
        this.handler = handler;
    }


    public final void run() {
        try {
            int resultCode = -1;
            ApiHelper.loadPreferences(this.context);
            // Stays an empty report, not null, when the cloud code is non-zero or the text is
            // blank.
            PowerReport report = new PowerReport();
            if (ApiHelper.familyMode) {
                // 局域网模式
                String tmpXMLContent = com.js.xml.XmlMessageBuilder.buildParamsRequest(
                        com.js.xml.XmlMessageBuilder.buildHeaderOnlyRequest(ApiHelper.serialNumber, this.sn, "CMD_QUERY_RUNPOWER"));
                String responseData = NetworkUtils.sendAndReceive(19, ApiHelper.remoteAddress,
                        ApiHelper.remotePort, ApiHelper.serialNumber, tmpXMLContent);
                report = com.js.http.XmlParser.parsePowerReport(responseData);
                // Success means only that parsePowerReport returned non-null. A null parse posts
                // -1 with a null obj.
                resultCode = report != null ? 0 : -1;
            } else {
                // 云端模式
                ParamsText paramsText = ApplianceRequests.queryRunPower(this.context,
                        ApiHelper.userId, ApiHelper.serialNumber, this.sn);
                // A non-zero code is posted unchanged together with the empty report.
                resultCode = ApiHelper.getResultCode(paramsText);
                if (resultCode == 0) {
                    String str = paramsText.getText();
                    if (str != null) {
                        str = str.trim();

                        if (str.length() > 0)
                            report = com.js.http.XmlParser
                                    .parsePowerReport(str.trim());
                    }
                }
            }
            Message message = this.handler.obtainMessage(resultCode,
                    report);
            this.handler.sendMessage(message);
            // finally still runs after this return, closing the dialog.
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
