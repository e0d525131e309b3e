/*
 * Calls updateRemaining on the activity's irState on each run. The run happens on the Timer's own
 * thread, not the UI thread.
 */
package com.dalveria.ir.activity;

import java.util.TimerTask;

/**
 * Once a minute, counts the running timer down from its start stamp, so the status line shows
 * what remains.
 */
final class ClockTask extends TimerTask {
    final IRCtrlMainActivity activity;

    ClockTask(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.irState.updateRemaining();
    }
}
