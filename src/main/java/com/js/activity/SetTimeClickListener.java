/*
 * Click handler that does not set the time itself; it opens the activity's confirmation dialog and
 * passes the activity as the context.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SetTimeClickListener implements OnClickListener {
    final SetEquipmentTimeActivity activity;

    SetTimeClickListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.showConfirmDialog(this.activity);
    }
}
