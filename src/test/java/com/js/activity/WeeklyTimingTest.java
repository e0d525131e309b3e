/*
 * Exercises the weekly timing screens for channel 1 against the StandIns terminal over the home
 * network. openWeek writes the home-network login into preferences and reaches
 * DeviceStatusActivity by long-pressing the title of MoreSettings, unless that screen is already
 * current. It then picks row 7 of the status menu. openTuesday selects Tuesday and opens
 * AppointmentTimeActivity. chooseTimes must come after focus, because the wheels are only built
 * then. It drags the hour and minute wheels relative to the values the screen currently holds,
 * first for the on-time and then, after the off toggle, for the off-time. The tests cover the read
 * on entry, a save and reread, a rebuild from saved state and the refusal of equal times.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.wheelview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The week's timing of the unit on channel 1, over the home network. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyTimingTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    private final AppHost host = new AppHost();

    /** The week row of the status menu (More settings, long press on the title). */
    private DailyAppointmentsActivity openWeek() {
        // commit() writes at once, so these values are in place before the status screen reads
        // them.
        prefs.edit().putBoolean("FamilyMode", true).putString("sn", StandIns.terminal().serial)
                .putString("remoteAddress", "127.0.0.1").putInt("remotePort", 20086)
                .putString("ApplianceChannelID", "1").commit();
        // A second openWeek in the same test finds the status screen still current and skips the
        // long press.
        if (!(host.current() instanceof DeviceStatusActivity)) {
            host.start(new Intent(app, MoreSettingsActivity.class), -1).findViewById(R.id.Title).performLongClick();
            host.run(100);
        }
        ListView menu = (ListView) host.current().findViewById(R.id.listquery);
        // Row 7, with id 7, is the week row of the status menu.
        menu.performItemClick(menu, 7, 7);
        // 1.5 s covers the weekly read from the terminal.
        return (DailyAppointmentsActivity) host.run(1500);
    }

    /** Tuesday's row, then the edit button: the screen that sets its on- and off-time. */
    private AppointmentTimeActivity openTuesday(DailyAppointmentsActivity week) {
        week.findViewById(R.id.Tuesday).performClick();
        week.findViewById(R.id.RightButton).performClick();
        return (AppointmentTimeActivity) host.run(100);
    }

    private String line(Activity a, String onTime, String offTime) {
        // Builds the row text, for example "<power_on>:07:30<power_off>:22:00".
        return a.getString(R.string.power_on) + ":" + onTime + a.getString(R.string.power_off) + ":" + offTime;
    }

    /** The phone gives the window focus once it is shown; the wheels are built then. */
    private static void focus(Activity a) {
        a.getWindow().getDecorView().dispatchWindowFocusChanged(true);
    }

    /** Drags a wheel by whole items, upwards for later items, then lets the screen show it. */
    private void drag(Activity a, int wheelId, int items) {
        WheelView wheel = (WheelView) a.findViewById(wheelId);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // The finger moves from the centre to y − items × item height. With a 40 px item height
        // and 3 items, that is 120 px up; a negative count moves it down.
        float to = y - items * wheel.getItemHeight();
        // DOWN, MOVE and UP share one down time and are 50 ms apart, so the wheel takes them as
        // one drag.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
        host.run(50);
    }

    /** Sets the on-time, then the off-time, with the wheels of the edit screen. */
    private void chooseTimes(AppointmentTimeActivity edit, int onHour, int onMinute, int offHour, int offMinute) {
        focus(edit);
        // The hour difference is taken from the screen's current hour, so going from 0 to 7 drags
        // 7 items.
        drag(edit, R.id.clockadd_hour, onHour - edit.hour);
        // One minute item is five minutes, so going from 0 to 30 drags 6 items. Integer division
        // drops any remainder.
        drag(edit, R.id.clockadd_minutes, (onMinute - edit.minute) / 5);
        // After the off toggle the wheels edit the off-time, and edit.hour and edit.minute hold
        // its values.
        edit.findViewById(R.id.off_toggleButton).performClick();
        host.run(50);
        drag(edit, R.id.clockadd_hour, offHour - edit.hour);
        drag(edit, R.id.clockadd_minutes, (offMinute - edit.minute) / 5);
    }

    @Test
    public void weekScreenShowsTheUnitsSevenDays() {
        DailyAppointmentsActivity week = openWeek();

        // The toast confirms the read from the unit finished before the rows are checked.
        assertEquals("Reading the weekly timing succeeded", ShadowToast.getTextOfLatestToast());
        // the stand-in's unit starts with 00:00 on and off for every day; unset days would show --:--
        for (int id : new int[] {R.id.Mon_time, R.id.Tue_time, R.id.Wen_time, R.id.Thur_time, R.id.Fri_time,
                R.id.Sat_time, R.id.Sun_time}) {
            assertEquals(line(week, "00:00", "00:00"), ((TextView) week.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void tuesdaysNewOnAndOffTimeComeBackFromTheUnit() {
        DailyAppointmentsActivity week = openWeek();
        AppointmentTimeActivity edit = openTuesday(week);

        chooseTimes(edit, 7, 30, 22, 0);
        assertEquals("07:30", edit.firstTimeText.getText().toString());
        assertEquals("22:00", edit.secondTimeText.getText().toString());
        edit.findViewById(R.id.RightButton).performClick();
        // One second covers the write to the unit and the return to the week screen.
        host.run(1000);

        // The edit screen finishes back to the same week instance; no new one is started.
        assertSame(week, host.current());
        assertEquals(line(week, "07:30", "22:00"), week.tueTimeView.getText().toString());

        // a later visit reads them back from the unit
        week.findViewById(R.id.LeftButton).performClick();
        host.run(100);
        week = openWeek();
        assertEquals(line(week, "07:30", "22:00"), week.tueTimeView.getText().toString());
        // Monday is untouched because only Tuesday was written.
        assertEquals(line(week, "00:00", "00:00"), week.monTimeView.getText().toString());
    }

    @Test
    public void editScreenMadeAgainFromItsSavedStateStillSetsTimes() {
        AppointmentTimeActivity edit = openTuesday(openWeek());

        // as after a rotation: the saved state goes to a new screen, which then gets the focus
        Bundle state = new Bundle();
        // onSaveInstanceState is called directly, and the Bundle feeds a new screen built from the
        // same intent. That screen gets its focus inside chooseTimes.
        edit.onSaveInstanceState(state);
        AppointmentTimeActivity again = Robolectric.buildActivity(AppointmentTimeActivity.class, edit.getIntent())
                .setup(state).get();
        chooseTimes(again, 7, 30, 22, 0);
        assertEquals("07:30", again.firstTimeText.getText().toString());
        assertEquals("22:00", again.secondTimeText.getText().toString());
    }

    @Test
    public void sameOnAndOffTimeIsRefused() {
        AppointmentTimeActivity edit = openTuesday(openWeek());

        // On and off are both 08:15, so the save is refused with a toast. A second later the edit
        // screen is still current and not finishing.
        chooseTimes(edit, 8, 15, 8, 15);
        edit.findViewById(R.id.RightButton).performClick();
        assertEquals("The on-time and the off-time cannot be the same.", ShadowToast.getTextOfLatestToast());
        assertSame(edit, host.run(1000));
        assertFalse(edit.isFinishing());
    }
}
