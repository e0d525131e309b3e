/*
 * Starts a terminal search for every message, whatever its code: it shows a progress dialog and
 * passes it, with the activity's networkHandler, serial number, network name and scan count, to
 * ApiHelper.startTask under task code 19.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

final class SearchHandler extends Handler {
    final TerminalListActivity activity;

    SearchHandler(TerminalListActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        String text = this.activity.getString(R.string.search_equipment);
        ProgressDialog dialog = ProgressDialog.show(this.activity, "", text);
        ApiHelper.startTask(this.activity.networkHandler, dialog, this.activity, 19, this.activity.serialNumber, this.activity.networkName, this.activity.scanCount);
    }
}
