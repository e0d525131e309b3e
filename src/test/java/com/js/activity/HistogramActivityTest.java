/*
 * Checks the curve editor for one channel of a unit. Each test writes the set temperature into
 * that channel's preferences and opens the editor for a mode and curve number. It waits for the
 * delayed drawing, sends moves over chosen columns and taps Execute. It then reads the saved curve
 * back through ApplianceRequests.loadCosySleepSettings for the same serial, channel, mode and
 * curve. The helpers drawn and drag are package-level so other editor tests can reuse them.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.data.DefaultSettings;
import com.js.utility.ApplianceRequests;
import com.js.view.CurveView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The curve editor on its own: what it draws, what a drag sets, and what "Execute" stores. */
@RunWith(RobolectricTestRunner.class)
public class HistogramActivityTest {

    /**
     * The Robolectric application, whose shared preferences carry the serial, channel and set
     * temperature into the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every open, so execute always pumps the host of the newest editor.
     */
    private AppHost host;

    /** Channel 1 of a terminal that refuses at once, as no unit answers here. */
    @Before
    public void pickChannelOne() {
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("sn", "SN1").putString("ApplianceChannelID", "1").putBoolean("FamilyMode", true)
                .putString("remoteAddress", "127.0.0.1").putInt("remotePort", 1).commit();
    }

    @Test
    public void curveOneFollowsTheSetTemperatureAndIgnoresDrags() {
        // Mode "2" with curve 1 and set temperature 25: the test expects the curve to start at 25
        // and climb one degree per step, up to 27.
        HistogramActivity cool = open("2", 1, "25");
        assertTrue(((ViewGroup) cool.findViewById(R.id.configLayout1)).getChildAt(0) instanceof CurveView);
        // A drag to the very top of the first column would raise it if drags counted, so the
        // unchanged 25 below shows curve 1 ignores them.
        drag(cool, R.id.configLayout1, 0);
        execute(cool);
        DefaultSettings saved = ApplianceRequests.loadCosySleepSettings(app, "SN1", "1", "2", 1);
        assertEquals("25", saved.defaultTemp1);
        assertEquals("26", saved.defaultTemp2);
        assertEquals("27", saved.defaultTemp10);

        // Opening is enough here: mode "4" with curve 1 is expected to be stored on opening, one
        // and two degrees below the set 24, written with a decimal point.
        open("4", 1, "24");
        saved = ApplianceRequests.loadCosySleepSettings(app, "SN1", "1", "4", 1);
        assertEquals("23.0", saved.defaultTemp1);
        assertEquals("22.0", saved.defaultTemp3);
    }

    @Test
    public void dragSetsTheColumnInHalfDegreesWithinTheModesRange() {
        HistogramActivity cool = open("2", 3, "25");
        Rect column = new Rect();
        // The second column's size gives the pixel height used for every column's drag below.
        cool.findViewById(R.id.configLayout2).getGlobalVisibleRect(column);
        // Worked case for mode "2", curve 3: top of a column is expected to store 29, its last
        // pixel 23, and half height 26, the midpoint of 23 and 29.
        drag(cool, R.id.configLayout1, 0);
        // height - 1 keeps the touch on the column's last row, since a Rect's bottom edge lies
        // outside it.
        drag(cool, R.id.configLayout2, column.height() - 1);
        drag(cool, R.id.configLayout8, column.height() / 2);
        execute(cool);
        DefaultSettings saved = ApplianceRequests.loadCosySleepSettings(app, "SN1", "1", "2", 3);
        assertEquals("29", saved.defaultTemp1);
        assertEquals("23", saved.defaultTemp2);
        assertEquals("27", saved.defaultTemp3);
        assertEquals("26", saved.defaultTemp8);
        // Column 10 was never dragged and is expected to keep 26.
        assertEquals("26", saved.defaultTemp10);

        HistogramActivity heat = open("4", 2, "25");
        // In mode "4" the top of a column is expected to store 23, so each mode caps drags at its
        // own top value.
        drag(heat, R.id.configLayout1, 0);
        execute(heat);
        assertEquals("23", ApplianceRequests.loadCosySleepSettings(app, "SN1", "1", "4", 2).defaultTemp1);
    }

    private HistogramActivity open(String mode, int curve, String setTemperature) {
        // The preferences file is named from serial and channel, and it is written before the
        // activity starts so it reads this value while drawing.
        app.getSharedPreferences("SN1-1", 0).edit().putString("temp_set", setTemperature).commit();
        host = new AppHost();
        host.start(new Intent(app, HistogramActivity.class).putExtra("MODE", mode).putExtra("CurveNumber", curve), 0);
        return drawn(host);
    }

    /** Taps "Execute" and lets the phone run until the app's thread has closed the progress dialog. */
    private void execute(HistogramActivity histogram) {
        histogram.rightButton.performClick();
        // Allows up to 400 steps of 50 ms, or 20 s of run time, for the saving thread to finish
        // and dismiss the dialog.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            host.run(50);
        }
    }

    /** Lets the editor on top run until its delayed first drawing has filled the columns. */
    static HistogramActivity drawn(AppHost host) {
        // At most 100 steps of 50 ms. Column 8 is the last one filled, so a child in it means the
        // drawing is done.
        for (int i = 0; i < 100; i++) {
            ViewGroup last = host.run(50).findViewById(R.id.configLayout8);
            if (last != null && last.getChildCount() > 0) {
                return (HistogramActivity) host.current();
            }
        }
        throw new AssertionError("the curve was not drawn");
    }

    /** Drags over a column of the curve to the given height from its top, in pixels. */
    static void drag(HistogramActivity histogram, int column, int fromTop) {
        Rect rect = new Rect();
        histogram.findViewById(column).getGlobalVisibleRect(rect);
        // A single ACTION_MOVE with no preceding down. It uses screen coordinates from
        // getGlobalVisibleRect at the column's horizontal centre, so the activity itself finds the
        // column under the finger.
        histogram.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, rect.centerX(), rect.top + fromTop, 0));
    }
}
