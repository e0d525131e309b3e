/*
 * Starts a new KeyPressThread on each call, so the caller never waits for the key event.
 */
package com.js.utility;

public final class KeyEventSender {

    public static void sendKeyEvent(){
        KeyPressThread eventThread = new KeyPressThread();
        eventThread.start();
    }

}
