/*
 * Wheel callback that stores the selected month wheel position as monthIndex, which counts from
 * zero, so position 0 stands for January.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class MonthWheelListenerAlt implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    MonthWheelListenerAlt(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.monthIndex = index;
    }
}
