/*
 * Wheel callback that stores the selected second wheel position directly as the activity's second,
 * so position 0 formats as second 0.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class SecondWheelListener implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    SecondWheelListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.second = index;
    }
}
