/*
 * Wheel callback that stores the selected day wheel position as the activity's dayIndex, which
 * counts from zero and gets 1 added when formatted.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class DayWheelListenerAlt implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    DayWheelListenerAlt(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.dayIndex = index;
    }
}
