/*
 * Checks whether the stored device is online, then posts the resulting code to a Handler. In
 * family mode it sends an online query straight to the stored remote address. Otherwise it asks
 * ApplianceRequests.queryOnline with the stored user id and serial. Either way,
 * ResponseHandler.handleQueryOnline turns the reply text into the result code.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.ParamsText;

final class DeviceInfoTask extends Thread
{
  private final Context context;
  private final ProgressDialog dialog;
  private final Handler handler;

  DeviceInfoTask(Context context, ProgressDialog progressDialog, Handler handler)
  {
    this.context = context;
    this.dialog = progressDialog;
    this.handler = handler;
  }

  public final void run()
  {
    int resultCode = -1;
    // Fills the ApiHelper static fields read below, so it must run before familyMode or any
    // address is checked.
    ApiHelper.loadPreferences(this.context);
    try {
        if (ApiHelper.familyMode) {
            String request = ApplianceRequests.buildOnlineQuery(ApiHelper.serialNumber, "");
            String responseData = NetworkUtils.sendAndReceive(19, ApiHelper.remoteAddress, ApiHelper.remotePort, ApiHelper.serialNumber, request);

            resultCode = ResponseHandler.handleQueryOnline(this.context, responseData);
            ResultHelper.sendEmptyMessage(this.handler, resultCode);
        } else  {
            // A missing or blank user id or serial ends the task without posting any message, so
            // the handler gets no result for this run.
            if ((ApiHelper.userId == null) || (ApiHelper.serialNumber == null)) {
                this.dialog.dismiss();
                return;
            }

            if (ApiHelper.userId.trim().length() <= 0) {
                this.dialog.dismiss();
                return;
            }
            if (ApiHelper.serialNumber.trim().length() <= 0) {
                this.dialog.dismiss();
                return;
            }
            ParamsText paramsText = ApplianceRequests.queryOnline(this.context, ApiHelper.userId, ApiHelper.serialNumber);
            resultCode = ApiHelper.getResultCode(paramsText);
            // The reply text is parsed only when the cloud call returned 0. Any other code is
            // posted unchanged.
            if (resultCode == 0) {
                String responseData = paramsText.getText();
                if (responseData != null) {
                    responseData = responseData.trim();
                }
                // Blank text leaves the code at 0 from the cloud call.
                if  (responseData.length() > 0)  {
                    resultCode = ResponseHandler.handleQueryOnline(this.context, responseData);
                }
            }
            ResultHelper.sendEmptyMessage(this.handler, resultCode);
        }
    } catch (Exception e) {
        Message message = this.handler.obtainMessage(-1, null);
        this.handler.sendMessage(message);
    } finally {
        this.dialog.dismiss();
    }
  }
}
