/*
 * Sends frames through ConsumerIrManager. initTransmitter fetches the system service and reports
 * whether an emitter exists. sendIrData asks SamsungIrTransmitter for comma-separated text, whose
 * first number is the carrier in hertz and whose remaining numbers are carrier-cycle counts.
 */
package com.dalveria.ir.state;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * Sends IR through the platform's ConsumerIrManager. The frame is laid out as SamsungIrTransmitter
 * lays it out, in carrier cycles, and each count is turned into microseconds.
 */
final class ConsumerIrTransmitter extends IrTransmitter {

    private ConsumerIrManager manager;
    private final SamsungIrTransmitter encoder = new SamsungIrTransmitter();

    @Override
    final int sendIrData(int freq, byte[] data) {
        // Returns -1 if initTransmitter has not run, if it found no service, or if the data is
        // null.
        if (null == manager || null == data) {
            return -1;
        }
        String[] counts = encoder.morseSamsung(freq, data).split(",");
        int carrier = Integer.parseInt(counts[0]);
        int[] pattern = new int[counts.length - 1];
        for (int i = 1; i < counts.length; i++) {
            // Cycles are converted to microseconds as count × 1,000,000 / carrier, rounded. For
            // example, 38 cycles at 38000 Hz give 1000 µs.
            pattern[i - 1] = (int) Math.round(Integer.parseInt(counts[i]) * 1000000.0 / carrier);
        }
        manager.transmit(carrier, pattern);
        // A return of 1 only means the pattern was handed to transmit, whose own exceptions are
        // not caught here.
        return 1;
    }

    @Override
    final int initTransmitter(Context cx) {
        manager = (ConsumerIrManager) cx.getSystemService(Context.CONSUMER_IR_SERVICE);
        return (null != manager && manager.hasIrEmitter()) ? 1 : 0;
    }
}
