/*
 * Base type for the transmitters that RemoteController chooses between. Every frame goes out
 * through sendIrData on the chosen instance.
 */
package com.dalveria.ir.state;

import android.content.Context;

/**
 * One way of sending an IR frame. initTransmitter returns 1 when this way works on the phone.
 */
public abstract class IrTransmitter {

    abstract int sendIrData(int freq, byte[] data);

    abstract int initTransmitter(Context cx);
}
