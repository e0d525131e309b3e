/*
 * Wheel callback that stores the selected minute wheel position directly as the activity's minute,
 * so position 0 formats as minute 0.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class MinuteWheelListenerAlt implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    MinuteWheelListenerAlt(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.minute = index;
    }
}
