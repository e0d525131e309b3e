package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.data.DeviceStatus;
import com.js.utility.ApiHelper;
import com.js.utility.ResponseHandler;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AirConditioner;
import standin.StandIns;

/** The sleep curves of the unit on channel 1 (cool mode), from the status menu over the home network. */
@RunWith(RobolectricTestRunner.class)
public class ComfortableSleepActivityTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void pickTerminalChannelOne() {
        // Writes into the app's package-named preferences what picking a terminal and a channel
        // leaves, so the main screen talks to the unit on channel 1 through the local terminal.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putBoolean("FamilyMode", true).putString("sn", StandIns.terminal().serial)
                .putString("remoteAddress", "127.0.0.1").putInt("remotePort", 20086)
                .putString("ApplianceChannelID", "1").commit();
    }

    private AirConditioner unit() {
        return StandIns.terminal().appliance("1");
    }

    @Test
    public void rowOpensTheCurvesOfTheUnitsModeWithTheRunningOneGreen() {
        // Curve 3 runs on the unit first, so the screen must find it and show its row green while
        // curve 2 stays white; the heat controls are off because the unit is in cool mode.
        runCurveOnTheUnit(3);
        ComfortableSleepActivity sleep = openCurves();

        assertTrue(sleep.refSwitch.isEnabled());
        assertFalse(sleep.heatSwitch.isEnabled());
        assertFalse(sleep.heatCurve1Layout.isEnabled());
        assertTrue(sleep.refCurve1Layout.isEnabled());
        assertEquals(Color.WHITE, sleep.refCurve2Text.getCurrentTextColor());
        assertEquals(Color.GREEN, sleep.refCurve3Text.getCurrentTextColor());
    }

    @Test
    public void switchOffAsksThenClosesTheRunningCurve() {
        runCurveOnTheUnit(3);
        ComfortableSleepActivity sleep = openCurves();

        // This first attempt is cancelled in the dialog, so the unit keeps curve 3 and its row
        // stays enabled.
        slide(sleep.refSwitch, false);
        button(DialogInterface.BUTTON_NEGATIVE);
        host.run(300);
        assertEquals("3", unit().sleep("mode"));
        assertTrue(sleep.refCurve3Layout.isEnabled());

        // The second attempt is confirmed; afterwards the unit's sleep mode is 0 and curve 3's row
        // is disabled and grey.
        slide(sleep.refSwitch, false);
        button(DialogInterface.BUTTON_POSITIVE);
        // Waits for the app's own stored sleep mode rather than the unit's, so the screen has
        // handled the reply before it is checked.
        until(() -> "0".equals(ResponseHandler.loadCosySleepMode(app)));
        assertEquals("0", unit().sleep("mode"));
        assertFalse(sleep.refCurve3Layout.isEnabled());
        assertEquals(Color.GRAY, sleep.refCurve3Text.getCurrentTextColor());
        assertEquals(app.getString(R.string.close_the_sleeping_curve_of_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedCurveTwoRunsOnTheUnitAndIsMarkedRunning() {
        ComfortableSleepActivity sleep = openCurves();
        // No curve runs here, so curve 2's row starts disabled, and the switch must be turned on
        // and confirmed before the row can be opened.
        assertFalse(sleep.refCurve2Layout.isEnabled());
        slide(sleep.refSwitch, true);
        button(DialogInterface.BUTTON_POSITIVE);
        sleep.refCurve2Layout.performClick();
        HistogramActivity histogram = HistogramActivityTest.drawn(host);

        // The first hour's handle is dragged to 0; afterwards the unit holds 29 for the first hour
        // and 26 for the second.
        HistogramActivityTest.drag(histogram, R.id.configLayout1, 0);
        histogram.rightButton.performClick();
        until(() -> host.current() != histogram);

        assertEquals("2", unit().sleep("mode"));
        assertEquals("29", unit().sleep("firstHourTemp"));
        assertEquals("26", unit().sleep("secondHourTemp"));
        assertEquals(sleep, host.current());
        assertEquals(app.getString(R.string.set_the_sleeping_curve_of_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Color.GREEN, sleep.refCurve2Text.getCurrentTextColor());
    }

    @Test
    public void executeWhileAnotherCurveRunsAsksFirstThenRunsTheNewOne() {
        runCurveOnTheUnit(3);
        ComfortableSleepActivity sleep = openCurves();
        sleep.refCurve2Layout.performClick();
        HistogramActivity histogram = HistogramActivityTest.drawn(host);

        histogram.rightButton.performClick();
        // With curve 3 running, confirming curve 2 asks first, and until the answer the unit still
        // runs 3.
        assertEquals("3", unit().sleep("mode"));
        button(DialogInterface.BUTTON_POSITIVE);
        until(() -> host.current() != histogram);

        assertEquals("2", unit().sleep("mode"));
        // Unedited, curve 2 sends 25 for its first hour, against 29 after the drag in the test
        // above.
        assertEquals("25", unit().sleep("firstHourTemp"));
        assertEquals(sleep, host.current());
    }

    /** Runs a stored curve on the unit as the curve screen sends it (command 31). */
    private void runCurveOnTheUnit(int curve) {
        // Mode "2" on the status, channel "1" and the curve number go to the same call the curve
        // screen makes.
        DeviceStatus status = new DeviceStatus();
        status.setMode("2");
        // Holds the reply message's arg1: -1 until a reply arrives, and the wait below needs 0.
        final int[] result = {-1};
        // The handler runs on the main looper, so its message is delivered only while until() lets
        // the host run.
        ApiHelper.startTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                result[0] = msg.arg1;
            }
        }, new ProgressDialog(app), app, "1", status, true, curve);
        until(() -> result[0] == 0);
    }

    /** Main screen (it loads the unit's state), More settings, long press on the title, the sleep row. */
    private ComfortableSleepActivity openCurves() {
        host.start(new Intent(app, MainActivity.class).putExtra("LeftButtonTitle", ""), -1);
        // Waits until the main screen has loaded the unit's status model; a down/up pair at (5,5)
        // on this slot then moves on to More settings.
        View slot = until(() -> ((MainActivity) host.current()).deviceStatusModel != null).findViewById(R.id.tvQuantityOfElectricity);
        touch(slot, MotionEvent.ACTION_DOWN, 5, 5);
        touch(slot, MotionEvent.ACTION_UP, 5, 5);
        host.run(100).findViewById(R.id.Title).performLongClick();
        ListView menu = (ListView) host.run(100).findViewById(R.id.listquery);
        // Row 8 of the menu is the sleep row; position and id are both passed as 8, with the list
        // itself as the view.
        menu.performItemClick(menu, 8, 8);
        return (ComfortableSleepActivity) until(() -> host.current() instanceof ComfortableSleepActivity);
    }

    /**
     * Lets the phone run until the condition holds and the app's thread has closed its progress
     * dialog, for at most twenty seconds.
     */
    private android.app.Activity until(BooleanSupplier done) {
        // 400 rounds of 50 ms give the twenty seconds; if the condition never settles, the
        // assertion fails instead of the test hanging.
        BooleanSupplier settled = () -> done.getAsBoolean()
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 400 && !settled.getAsBoolean(); i++) {
            host.run(50);
        }
        assertTrue(settled.getAsBoolean());
        return host.current();
    }

    private static void slide(View slipButton, boolean on) {
        touch(slipButton, MotionEvent.ACTION_DOWN, 1, 1);
        // Releasing at the right edge (width - 1) slides the switch on; releasing at x = 1 turns
        // it off.
        touch(slipButton, MotionEvent.ACTION_UP, on ? slipButton.getWidth() - 1 : 1, 1);
    }

    private static void button(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
    }

    private static void touch(View view, int action, float x, float y) {
        // A fresh event each time, with down and event times of 0, dispatched straight to the view
        // and not through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
