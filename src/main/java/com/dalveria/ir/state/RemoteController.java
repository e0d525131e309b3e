/*
 * init builds a candidate transmitter for the given type and keeps it only if its initTransmitter
 * returns 1. transmit then forwards each frame to the kept transmitter, or returns -1 while none
 * has been kept.
 */
package com.dalveria.ir.state;

import android.content.Context;

/**
 * Holds the IR transmitter the phone supports. Type 1 is the "irda" service that
 * SamsungIrTransmitter drives, type 2 the platform's ConsumerIrManager; no other type is known.
 */
public final class RemoteController {

    private IrTransmitter transmitter;

    public boolean init(Context context, int type) {
        IrTransmitter candidate = null;
        if (type == 1) {
            candidate = new SamsungIrTransmitter();
        } else if (type == 2) {
            candidate = new ConsumerIrTransmitter();
        }
        // On failure the previously kept transmitter, if there is one, stays in place.
        if (null == candidate || candidate.initTransmitter(context) != 1) {
            return false;
        }
        transmitter = candidate;
        return true;
    }

    public int transmit(int carrier, byte[] data) {
        return (null == transmitter) ? -1 : transmitter.sendIrData(carrier, data);
    }
}
