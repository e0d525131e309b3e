/*
 * Tests the screen that shows and sets the clock of the unit on channel 1 over the home network.
 * Before each test, the test stores the home-network settings and then sets the unit's clock to a
 * fixed time through ApiHelper.setDeviceTime. This way each test starts from a known value.
 * openClock gives the screen window focus, because the screen reads the clock only then. The tests
 * then check the date and hour shown and the toasts.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The clock of the unit on channel 1, over the home network. */
@RunWith(RobolectricTestRunner.class)
public class SetEquipmentTimeActivityTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /** The unit's clock stands at 2015-06-01 08:00, set by the app's own request. */
    @Before
    public void unitClockIsOff() {
        // FamilyMode true selects the home network. The address, port and channel are the ones the
        // test expects the request to use.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("FamilyMode", true).putString("sn", StandIns.terminal().serial)
                .putString("remoteAddress", "127.0.0.1").putInt("remotePort", 20086)
                .putString("ApplianceChannelID", "1").commit();
        // -2 means "no reply yet". The handler overwrites it with the reply's what.
        int[] done = {-2};
        ApiHelper.setDeviceTime(null, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                done[0] = msg.what;
            }
        }, app, "1", "2015-06-01", "08:00:00");
        // Waits at most 40 rounds of 50 ms for the reply.
        for (int i = 0; i < 40 && done[0] == -2; i++) {
            host.run(50);
        }
        // A what of 0 is the reply this setup requires before any test runs.
        assertEquals(0, done[0]);
    }

    private SetEquipmentTimeActivity openClock() {
        SetEquipmentTimeActivity clock = (SetEquipmentTimeActivity) host.start(
                new Intent(app, SetEquipmentTimeActivity.class), -1);
        // the phone gives the window focus once it is shown; the clock is read then
        clock.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        // 1500 ms of host time lets the read request finish.
        host.run(1500);
        return clock;
    }

    @Test
    public void screenShowsTheUnitsClock() {
        SetEquipmentTimeActivity clock = openClock();

        assertEquals("The unit's clock was read.", ShadowToast.getTextOfLatestToast());
        assertEquals("2015-06-01", clock.dateText.getText().toString());
        // Only hours and minutes are checked, because the unit's clock keeps running after it is
        // set.
        assertTrue(clock.hourText.getText().toString().startsWith("08:00:"));
    }

    @Test
    public void calibrationSetsTheUnitsClockToThePhonesTime() {
        SetEquipmentTimeActivity clock = openClock();
        clock.findViewById(R.id.RightButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set the unit's clock to this phone's time?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 1500 ms lets the set request finish before the toast is checked.
        host.run(1500);
        assertEquals("The unit's clock is set.", ShadowToast.getTextOfLatestToast());

        // a later visit reads today's date from the unit
        clock.findViewById(R.id.LeftButton).performClick();
        host.run(100);
        clock = openClock();
        // After calibration, the unit's date is the phone's date, so a new visit shows today.
        assertEquals(LocalDate.now().toString(), clock.dateText.getText().toString());
    }
}
