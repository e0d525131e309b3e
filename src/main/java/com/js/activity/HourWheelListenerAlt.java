/*
 * Wheel callback that stores the selected hour wheel position directly as the activity's hour, so
 * position 0 formats as hour 0.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class HourWheelListenerAlt implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    HourWheelListenerAlt(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.hour = index;
    }
}
