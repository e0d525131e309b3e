/*
 * Wheel callback that stores the selected year wheel position as yearIndex, which is added to 2010
 * when the date is formatted.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class YearWheelListenerAlt implements OnWheelSelectedListener {
    final SetEquipmentTimeActivity activity;

    YearWheelListenerAlt(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(int index) {
        this.activity.yearIndex = index;
    }
}
