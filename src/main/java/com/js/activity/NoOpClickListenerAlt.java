/*
 * Click handler whose onClick is empty, so the view it is set on takes clicks without affecting
 * the time-setting activity.
 */
package com.js.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class NoOpClickListenerAlt implements OnClickListener {
    final SetEquipmentTimeActivity activity;

    NoOpClickListenerAlt(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    }
}
