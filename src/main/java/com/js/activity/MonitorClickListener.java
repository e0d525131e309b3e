/*
 * Dispatches clicks in MonitorActivity by comparing the clicked view to the activity's button
 * fields: back, refresh, and five query buttons for run power, runtime and three device statuses.
 * The first match wins, and a view that matches none of them does nothing.
 */
package com.js.activity;

import android.view.View;

/**
 * Click listener for the buttons of MonitorActivity.
 * Dispatch is done on the clicked view.
 */
final class MonitorClickListener implements View.OnClickListener {

    final MonitorActivity activity;

    MonitorClickListener(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null field never equals a real view, so a button that is not yet assigned is simply
        // ignored.
        if (view == this.activity.backButton) {
            this.activity.goBack();
        } else if (view == this.activity.refreshButton) {
            this.activity.refresh();
        } else if (view == this.activity.runPowerButton) {
            this.activity.queryRunPower();
        } else if (view == this.activity.runtimeButton) {
            this.activity.queryRuntime();
        } else if (view == this.activity.devStatus1Button) {
            this.activity.queryDevStatus1();
        } else if (view == this.activity.devStatus2Button) {
            this.activity.queryDevStatus2();
        } else if (view == this.activity.devStatus3Button) {
            this.activity.queryDevStatus3();
        }
    }
}
