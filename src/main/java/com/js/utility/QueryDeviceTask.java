/*
 * Queries the status of one device and reports it to the Handler. Family mode sends the query
 * directly and converts the reply with ResponseHandler.handleStatusResponse before posting through
 * ResultHelper.sendMessage. The other mode hands the cloud reply to
 * ResponseHandler.dispatchResult, which does the posting.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.ParamsText;

final class QueryDeviceTask extends Thread {
    private final Context context;
    private final String sn;
    private final Handler handler;
    private final ProgressDialog dialog;

    QueryDeviceTask(ProgressDialog progressDialog, Context context,
            String queryType, Handler handler) {
        this.dialog = progressDialog;
        this.context = context;
        // The queryType argument is kept as sn and goes both into the request and into the posted
        // message.
        this.sn = queryType;
        this.handler = handler;
    }


    public void run() {
        try {
            ApiHelper.loadPreferences(this.context);

            if (ApiHelper.familyMode) {
                // 局域网模式
                String tmpXMLContent = ApplianceRequests.buildQuery(ApiHelper.serialNumber,
                        this.sn);
                String responseData = NetworkUtils.sendAndReceive(19, ApiHelper.remoteAddress,
                        ApiHelper.remotePort, ApiHelper.serialNumber, tmpXMLContent);
                int resultCode = ResponseHandler.handleStatusResponse(this.context, responseData);
                // Both branches pass 1 and sn to their posting helper alongside the result.
                ResultHelper.sendMessage(this.handler, 1, resultCode, this.sn);
            } else {
                // 云端模式
                ParamsText paramsText = ApplianceRequests.queryStatus(this.context,
                        ApiHelper.userId, ApiHelper.serialNumber, this.sn);
                ResponseHandler.dispatchResult(this.handler, this.context, paramsText, 1, this.sn);
            }
        } catch (Exception e) {
            // Any exception posts "what" -1 and result code (arg1) -1 with no obj.
            Message message = this.handler.obtainMessage(-1, -1, 0, null);
            this.handler.sendMessage(message);
        } finally {
            // Runs after either branch or the exception path, so the dialog never stays open.
            this.dialog.dismiss();
        }
    }

}
