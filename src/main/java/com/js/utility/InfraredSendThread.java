/*
 * Transmits one byte array twice through the shared ApplicationEx.irManager, 200 ms apart, with
 * the fixed value 38000 as the first argument. If no manager is set, nothing is sent. The finally
 * block posts a 0 result through ResultHelper and dismisses the dialog on every path, so after an
 * exception the handler receives what -1 followed by that 0 message.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.js.activity.ApplicationEx;

final class InfraredSendThread extends Thread {
    private final Handler handler;
    private final ProgressDialog progressDialog;
    private final int port;
    private final byte[] data;

    InfraredSendThread(Handler handler,
                       ProgressDialog progressDialog,
                       byte[] data) {
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.port = 38000;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            if (ApplicationEx.irManager != null) {
                ApplicationEx.irManager.transmit(port, data);

                Thread.sleep(200);

                ApplicationEx.irManager.transmit(port, data);
            }
        } catch (Exception exception) {
            Message responseMessage = handler.obtainMessage(-1,
                    null);
            handler.sendMessage(responseMessage);
        } finally {
            ResultHelper.sendEmptyMessage(handler,
                    0);
            progressDialog.dismiss();
        }
    }
}
