package com.js.activity;

import android.widget.CompoundButton;

/**
 * Checked-change listener of AddDeviceActivity; passes the new checked
 * state on to setSerialInputEnabled().
 */
final class AddDeviceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AddDeviceActivity activity;

    AddDeviceCheckedListener(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton isInputSwitchBtChecked,
                                        boolean isInputSwitchOn) {
        // Forwards the new checked state, so both checking and unchecking reach
        // setSerialInputEnabled() with the current value.
        this.activity.setSerialInputEnabled(isInputSwitchOn);
    }
}
