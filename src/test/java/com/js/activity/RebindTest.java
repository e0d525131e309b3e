/*
 * Tests rebinding the terminal to another account from the account screen. guestsDevices logs in
 * as guest and reads the device list. It is called before the rebind, when guest has no
 * appliances, and again afterwards, when guest has the terminal's appliances. In between, the
 * rebind screen must refuse empty input, send the change, and report success in a toast.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Binding the terminal to another account in the cloud, and that account's appliances after it. */
@RunWith(RobolectricTestRunner.class)
public class RebindTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /** Logs guest in from the login screen and gives the names on the device list it reaches. */
    private List<String> guestsDevices() {
        LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class), -1);
        login.userNameInput.setText("guest");
        login.passwordInput.setText("guest-pass");
        login.loginButton.performClick();
        // DevicesTest.names reads the text in each row's info1 view.
        return DevicesTest.names(((DeviceListActivity) host.runUntil(DeviceListActivity.class)).listView, R.id.info1);
    }

    @Test
    public void theTerminalIsBoundToTheGivenAccount() {
        // guest's own terminal is not the stand-in's: no appliances
        assertEquals(Collections.emptyList(), guestsDevices());

        // The rebind button on the account screen opens the rebind screen.
        host.start(new Intent(app, ModifyUsernamePasswordActivity.class), -1).findViewById(R.id.btnRebind).performClick();
        Activity rebind = host.runUntil(RebindActivity.class);
        rebind.findViewById(R.id.RightButton).performClick();
        // Empty fields give the empty-username toast, and nothing is sent.
        assertEquals(app.getString(R.string.the_user_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) rebind.findViewById(R.id.etUserName)).setText("guest");
        ((EditText) rebind.findViewById(R.id.etPassword)).setText("guest-pass");
        ((EditText) rebind.findViewById(R.id.etSerialNo)).setText(StandIns.terminal().serial);
        rebind.findViewById(R.id.RightButton).performClick();
        // Gives the rebind request 2000 ms of host time to finish.
        host.run(2000);

        // The cloud now lists the terminal's serial under guest.
        assertEquals(StandIns.terminal().serial, StandIns.terminalOf("guest"));
        assertEquals(app.getString(R.string.rebind) + app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // The appliances that the terminal serves now show on guest's list, in this order.
        assertEquals(Arrays.asList("Living room", "Bedroom"), guestsDevices());
    }
}
