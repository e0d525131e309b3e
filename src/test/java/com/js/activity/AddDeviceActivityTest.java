/*
 * Checks that the add-device form refuses a blank name or an empty serial with a toast, and that
 * neither refusal goes any further.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    @Test
    public void emptyNameOrSerialIsRefusedWithoutARequest() {
        AppHost host = new AppHost();
        AddDeviceActivity add = (AddDeviceActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class), -1);

        // Three spaces rather than an empty string, so the test shows that the name is trimmed
        // before the emptiness check.
        add.deviceNameInput.setText("   ");
        add.serialNumberInput.setText("AC0003");
        add.findViewById(R.id.RightButton).performClick();
        assertEquals("Device name can not be empty", ShadowToast.getTextOfLatestToast());

        add.deviceNameInput.setText("Study");
        add.serialNumberInput.setText("");
        add.findViewById(R.id.RightButton).performClick();
        assertEquals("Serial number can not be empty", ShadowToast.getTextOfLatestToast());

        // After the app has run, no dialog has opened and the form has not finished, so both
        // clicks stopped at their toasts.
        host.run(200);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(add.isFinishing());
    }
}
