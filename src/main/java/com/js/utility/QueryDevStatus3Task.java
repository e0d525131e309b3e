/*
 * Queries fault status on a background thread and posts what = result code with obj = FaultStatus
 * to the Handler. Family mode sends a CMD_QUERY_DEVSTATUS_3 request straight to the stored remote
 * address and port. The other mode calls ApplianceRequests.queryDevStatus3 and parses the reply
 * text only when the cloud reports 0. Any exception posts -1 with no obj, and the dialog is always
 * dismissed.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.FaultStatus;
import com.js.data.ParamsText;

final class QueryDevStatus3Task extends Thread {
    private final Context context;
    private final String sn;
    private final Handler handler;
    private final ProgressDialog dialog;

    QueryDevStatus3Task(ProgressDialog progressDialog, Context context,
            String queryType, Handler handler) {
        this.dialog = progressDialog;
        this.context = context;
        // The constructor's queryType value is stored as sn and sent as the request's second
        // field.
        this.sn = queryType;
        this.handler = handler;
    }


    public void run() {
        try {
            int resultCode = -1;
            ApiHelper.loadPreferences(this.context);
            // This empty FaultStatus is posted unchanged when the cloud code is non-zero or the
            // text is blank.
            FaultStatus status = new FaultStatus();
            if (ApiHelper.familyMode) {
                // 局域网模式
                String tmpXMLContent = com.js.xml.XmlMessageBuilder.buildParamsRequest(
                        com.js.xml.XmlMessageBuilder.buildHeaderOnlyRequest(ApiHelper.serialNumber, this.sn, "CMD_QUERY_DEVSTATUS_3"));
                String responseData = NetworkUtils.sendAndReceive(19, ApiHelper.remoteAddress,
                        ApiHelper.remotePort, ApiHelper.serialNumber, tmpXMLContent);
                status = com.js.http.XmlParser.parseFaultStatus(responseData);
                // A non-null parse is treated as success (0). A null parse gives -1 and a null
                // obj.
                resultCode = status != null ? 0 : -1;
            } else {
                // 云端模式
                ParamsText paramsText = ApplianceRequests.queryDevStatus3(this.context,
                        ApiHelper.userId, ApiHelper.serialNumber, this.sn);
                // The cloud's code decides whether the text is parsed at all, and it is posted as
                // is when non-zero.
                resultCode = ApiHelper.getResultCode(paramsText);
                if (resultCode == 0) {
                    String str = paramsText.getText();
                    if (str != null) {
                        str = str.trim();

                        if (str.length() > 0)
                            status = com.js.http.XmlParser
                                    .parseFaultStatus(str.trim());
                    }
                }
            }
            Message message = this.handler.obtainMessage(resultCode,
                    status);
            this.handler.sendMessage(message);
            // Returning from try still runs finally, which dismisses the dialog.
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
