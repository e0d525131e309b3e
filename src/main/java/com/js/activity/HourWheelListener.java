/*
 * Wheel callback that stores the selected hour wheel position directly as the activity's hour, so
 * position 0 formats as hour 0.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class HourWheelListener implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    HourWheelListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.hour = index;
    }
}
