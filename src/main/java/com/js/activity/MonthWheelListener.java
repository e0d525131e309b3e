/*
 * Wheel callback that stores the selected month wheel position as monthIndex, which counts from
 * zero, so January is position 0.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class MonthWheelListener implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    MonthWheelListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.monthIndex = index;
    }
}
