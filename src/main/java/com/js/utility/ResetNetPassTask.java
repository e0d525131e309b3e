/*
 * Sends a CMD_RESET_NETPASS request carrying the URL-encoded ip and sn, plus an MD5 value of
 * "sn:password" made with Md5Hasher and a fixed key string. The request goes to the host held in
 * nonce, at the port parsed from ssid, with ip as the device argument. The reply header's body
 * type and code become the result code, which is posted as an empty message. A non-numeric ssid
 * ends the task without posting anything.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.js.data.DeviceStatus;

final class ResetNetPassTask extends Thread
{
  private final Context context;
  private final String sn;
  private final String ip;
  private final String password;
  private final String ssid;
  private final String nonce;
  private final Handler handler;
  private final ProgressDialog dialog;

  ResetNetPassTask(ProgressDialog dialog, Context context, String sn, String ip, String password, String ssid, String nonce, Handler handler)
  {
    this.dialog = dialog;
    this.context = context;
    this.sn = sn;
    this.ip = ip;
    this.password = password;
    this.ssid = ssid;
    this.nonce = nonce;
    this.handler = handler;
  }

  public void run()
  {
    try
    {
      ApiHelper.loadPreferences(this.context);
      String encodedSn = Uri.encode(this.sn);
      String str = Uri.encode(this.ip);
      // For sn "A1" and password "p", the text hashed is "A1:p", and the hash is then URL-encoded.
      String s = this.sn + ":" + this.password;
      s = Uri.encode(new Md5Hasher().hash(s, "YOUR_HASH_KEY"));

      // The encoded ip is passed twice, once after the serial and once before the encoded sn.
      String request = com.js.xml.XmlMessageBuilder.buildParamsRequest(com.js.xml.XmlMessageBuilder.buildSetParamRequest(ApiHelper.serialNumber, str, "CMD_RESET_NETPASS", str, encodedSn, s));

      // ssid must be numeric because it is parsed into the port below. Otherwise the task only
      // dismisses the dialog and posts no message.
      if (NumberUtils.isNumeric(this.ssid))
      {
        int port = ResultHelper.parseIntOrDefault(this.ssid);
        // nonce is used as the host, and this.ip as the argument sendAndReceive takes in the sn
        // position elsewhere.
        String responseData = NetworkUtils.sendAndReceive(19, this.nonce, port, this.ip, request);
        int resultCode = -1;

        if ((responseData != null) && (responseData.trim().length() > 0))
        {
          DeviceStatus deviceStatus = com.js.http.XmlParser.parseHeader(responseData.trim());
          String bodyType = deviceStatus.getBodyType();
          if (bodyType != null)
            if ("NORMAL".equalsIgnoreCase(bodyType))
            {
              String errorCode = deviceStatus.getCode();
              deviceStatus.getCodeInfo();
              if ((errorCode != null) && (errorCode.trim().length() > 0)) {
                // In a NORMAL reply, a code of "0" maps straight to 0, and any other code is
                // parsed into the result.
                if ("0".equalsIgnoreCase(errorCode.trim()))
                  resultCode = 0;
                else
                  resultCode = ResultHelper.parseIntOrDefault(errorCode);
              }
            }
            else if ("ERROR".equalsIgnoreCase(bodyType))
            {
              String errorCode = deviceStatus.getCode();
              deviceStatus.getCodeInfo();
              if ((errorCode != null) && (errorCode.trim().length() > 0)) {
                // An ERROR reply's trimmed code becomes the result. A blank code leaves -1.
                resultCode = ResultHelper.parseIntOrDefault(errorCode.trim());
              }
            }
        }

        ResultHelper.sendEmptyMessage(this.handler, resultCode);
      }
      else
      {
        this.dialog.dismiss();
      }
    }
    catch (Exception e)
    {
      Message message = this.handler.obtainMessage(-1, null);
      this.handler.sendMessage(message);
    }
    finally
    {
      this.dialog.dismiss();
    }
  }
}
