/*
 * Injects one delete-key press and release from a background thread through Instrumentation,
 * logging any failure instead of passing it on.
 */
package com.js.utility;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

final class KeyPressThread extends Thread {
    
    private final int keyCode;
     
    KeyPressThread(){
        this.keyCode = KeyEvent.KEYCODE_DEL;
    }
 
    @Override
    public final void run() {
        try {
            final Instrumentation inst = new Instrumentation();
            // Blocks this worker thread until both key events have been handled.
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            Log.e("Exception when sendPointerSync", e.toString());
        }
    } 
}
