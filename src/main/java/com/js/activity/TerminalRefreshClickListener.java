/*
 * Refresh handler for the terminal list that, only while resumeFlag is false, binds the list view
 * to a newly built VListAdapter, sets its listeners again, and then asks the activity to refresh
 * its network information.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

import app.list.VListAdapter;

final class TerminalRefreshClickListener implements OnClickListener {
    final TerminalListActivity activity;

    TerminalRefreshClickListener(TerminalListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // While resumeFlag is true the click does nothing, so the list keeps its current adapter.
        if(!this.activity.resumeFlag) {
            VListAdapter adapter = new VListAdapter(this.activity, null, 0);
            this.activity.terminalListView.setAdapter(adapter);
            this.activity.terminalListView.setOnItemClickListener(this.activity.itemClickListener);
            this.activity.terminalListView.setOnScrollListener(this.activity);
            this.activity.terminalListView.setDivider(null);
            adapter.notifyDataSetChanged();
            this.activity.refreshNetworkInfo();
        }

    }
}
