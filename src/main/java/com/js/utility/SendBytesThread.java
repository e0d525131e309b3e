/*
 * Sends a byte array through ApplicationEx.irManager. It posts 0x65 when a manager exists and 0x66
 * when it does not, then posts an empty 0 result through ResultHelper in finally. It shows no
 * progress dialog.
 */
package com.js.utility;

import android.os.Handler;
import android.os.Message;

import com.js.activity.ApplicationEx;

final class SendBytesThread extends Thread {
    private final Handler handler;
    private final int command;
    private final byte[] data;

    SendBytesThread(Handler handler,
                    int command,
                    byte[] data) {
        this.handler = handler;
        this.command = command;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            Message responseMessage = new Message();
            if (ApplicationEx.irManager != null) {
                // what is set before transmit, so if transmit throws, this message is never sent
                // and the catch posts -1 instead.
                responseMessage.what = 0x65;

                ApplicationEx.irManager.transmit(command, data);
            } else {
                responseMessage.what = 0x66;
            }
            handler.sendMessage(responseMessage);
        } catch (Exception exception) {
            exception.printStackTrace();

            Message responseMessage = handler.obtainMessage(-1,
                    null);
            handler.sendMessage(responseMessage);
        } finally {
            ResultHelper.sendEmptyMessage(handler, 0);
        }
    }
}
