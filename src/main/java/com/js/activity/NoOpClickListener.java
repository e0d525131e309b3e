/*
 * Click handler whose onClick does nothing, so a view can take clicks without affecting the
 * time-setting activity.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class NoOpClickListener implements OnClickListener {
    final SetEquipmentTimeActivity activity;

    NoOpClickListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    }
}
