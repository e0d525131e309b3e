/*
 * Click handler that closes the owning time-setting activity by finishing it, whatever view was
 * clicked.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
    final SetEquipmentTimeActivity activity;

    CloseClickListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
