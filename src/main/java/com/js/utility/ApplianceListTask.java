/*
 * Runs on a background thread to fetch the appliance list and report the outcome through a
 * Handler. It sends a request to the given address and port with NetworkUtils.sendAndReceive and
 * parses the reply into a DeviceItemList. Only a NORMAL reply carrying a list command saves the
 * items and the connection settings. The result code is posted as an empty message, and the
 * progress dialog is dismissed on every path.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.js.data.DeviceItemList;

final class ApplianceListTask extends Thread
{
  /**
   * Picks the request builder and is also passed through as the first argument of sendAndReceive.
   */
  private final int type;
  private final String sn;
  private final String remoteAddress;
  private final int remotePort;
  private final Context context;
  private final Handler handler;
  private final ProgressDialog dialog;

  ApplianceListTask(ProgressDialog dialog, int type, String sn, String remoteAddress, int remotePort, Context context, Handler handler)
  {
    this.dialog = dialog;
    this.type = type;
    this.sn = sn;
    this.remoteAddress = remoteAddress;
    this.remotePort = remotePort;
    this.context = context;
    this.handler = handler;
  }

  public void run()
  {
    try
    {
      // A type of 19 uses buildApplianceListQuery, and any other value sends a header-only
      // CMD_APPLIANCE_LIST request.
      String request = this.type == 19 ? ApplianceRequests.buildApplianceListQuery(this.sn, "") : com.js.xml.XmlMessageBuilder.buildHeaderOnlyRequest(this.sn, "", "CMD_APPLIANCE_LIST");
      String responseData = NetworkUtils.sendAndReceive(this.type, this.remoteAddress, this.remotePort, this.sn, request);

      // Stays -1 when the reply is null or blank, or when its body type or command matches none of
      // the cases below.
      int resultCode = -1;
      if ((responseData != null) && (responseData.trim().length() > 0)) {
        DeviceItemList deviceItemList = com.js.http.XmlParser.parseDeviceItemList(responseData);
        // The parsed list keeps the command in its region field, the body type in its model field
        // and the return code in its serial field.
        String cmd = deviceItemList.getRegion();
        String bodyType = deviceItemList.getModel();

        if (bodyType != null) {
            if (bodyType.equalsIgnoreCase("ERROR"))
            {
              if ((cmd != null) && ("CMD_RETURN".equalsIgnoreCase(cmd))) {
                  resultCode = ResultHelper.parseIntOrDefault(deviceItemList.getSerial());
              }
            }
            else if (bodyType.equalsIgnoreCase("NORMAL") && cmd != null)
              if ("CMD_RETURN".equalsIgnoreCase(cmd)) {
                  resultCode = ResultHelper.parseIntOrDefault(deviceItemList.getSerial());
              } else if ("APPLIANCE_LIST".equalsIgnoreCase(cmd)  || "CMD_APPLIANCE_LIST".equalsIgnoreCase(cmd))
              {
                ResponseHandler.saveApplianceList(this.context, deviceItemList.getItems());

                // The settings are written only after the list has been saved, so the stored sn,
                // address and port belong to a server that returned a list. commit writes them
                // before the success code is posted.
                SharedPreferences.Editor editor = this.context.getSharedPreferences(this.context.getPackageName(), 0).edit();

                editor.putString("sn", this.sn);
                editor.putString("remoteAddress", this.remoteAddress);
                editor.putInt("remotePort", this.remotePort);
                editor.commit();

                resultCode = 0;
              }
        }
      }

      ResultHelper.sendEmptyMessage(this.handler, resultCode);
    }
    catch (Exception e)
    {
      // A failure anywhere above posts what -1 with no obj instead of a result code.
      Message message = this.handler.obtainMessage(-1, null);
      this.handler.sendMessage(message);
    } finally {
      this.dialog.dismiss();
    }
  }
}
