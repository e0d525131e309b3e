/*
 * Tests the two calendar tabs of the electricity record, with shadows for the sliding animator and
 * for tab activities. open() starts ElectRecordActivity, switches its tab host to a tag and
 * returns the activity embedded in that tab. month(offset) gives the yyyy-MM text the page header
 * should show. The today tab is paged with its arrow buttons and checked for its marking of today,
 * the toast for a tapped day and its edit button. The total tab is paged by synthetic swipes and
 * its control button.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.calendar.text.LunarCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Today's and the total charge calendars: paging by arrows and swipes, today, a tapped day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSlidingViewAnimator.class, TabActivityShadows.Tabs.class, TabActivityShadows.Host.class,
        TabActivityShadows.Spec.class, TabActivityShadows.Embedded.class})
public class ChargeCalendarTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /** The electricity record, on the tab of this tag. */
    private Activity open(String tag) {
        TabActivity record = (TabActivity) host.start(new Intent(app, ElectRecordActivity.class), -1);
        record.getTabHost().setCurrentTabByTag(tag);
        host.run(100);
        // The embedded tab activity, not the TabActivity, holds the calendar views the tests read.
        return record.getLocalActivityManager().getCurrentActivity();
    }

    private static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Crossing a year works as expected: offset -1 in January gives December of the year
        // before.
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    private static String shown(Activity page) {
        return ((TextView) page.findViewById(R.id.day_message)).getText().toString();
    }

    /** A click, then time for the page's slide to end. */
    private void click(Activity page, int id) {
        page.findViewById(id).performClick();
        host.run(500);
    }

    @Test
    public void todaysChargeArrowsPageTodayReturnsAndATapShowsTheDay() {
        TodayChargeActivity page = (TodayChargeActivity) open("today");
        assertEquals(month(0), shown(page));
        // Right adds one month; the two lefts below bring it to -1, and today returns it to 0.
        click(page, R.id.right_img);
        assertEquals(month(1), shown(page));
        // no day of another month is marked as today
        for (int i = 0; i < page.currentGrid.getChildCount(); i++) {
            View cell = page.currentGrid.getChildAt(i);
            // Each cell is assumed to have a plain colour background; light grey is the today
            // mark, so no cell of the next month's grid may have it.
            assertNotEquals(Color.LTGRAY, ((ColorDrawable) cell.getBackground()).getColor());
        }
        click(page, R.id.left_img);
        click(page, R.id.left_img);
        assertEquals(month(-1), shown(page));
        click(page, R.id.today_btn);
        assertEquals(month(0), shown(page));

        // The cell's tag is the Date it stands for, and the expected toast text is built from that
        // Date.
        View cell = page.currentGrid.getChildAt(20);
        Calendar day = Calendar.getInstance();
        day.setTime((Date) cell.getTag());
        // Tapped at the cell's centre in grid coordinates, so the grid's own touch handling picks
        // the cell.
        tap(page.currentGrid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        // The expected toast joins the chosen-date label, the solar date, a space, the lunar
        // label, the lunar date, a space and the day info.
        assertEquals(app.getString(R.string.the_date_you_choose_to) + LunarCalendar.formatSolarDate(day) + " "
                + app.getString(R.string.the_lunar_calendar) + new LunarCalendar(day).getLunarDate() + " "
                + LunarCalendar.getDayInfo(day), ShadowToast.getTextOfLatestToast());

        click(page, R.id.edit);
        assertEquals(SetEnergyActivity.class, host.current().getClass());
    }

    @Test
    public void totalChargeSwipesPageAndTodayReturns() {
        TotalChargeActivity page = (TotalChargeActivity) open("total");
        assertEquals(month(0), shown(page));
        // A right-to-left swipe (400 to 50) shows the next month; left-to-right shows the previous
        // one, so two of them go from +1 to -1.
        swipe(page.currentGrid, 400, 50);
        assertEquals(month(1), shown(page));
        swipe(page.currentGrid, 50, 400);
        swipe(page.currentGrid, 50, 400);
        assertEquals(month(-1), shown(page));
        click(page, R.id.right_img);
        assertEquals(month(0), shown(page));
        // Left, then today, checks that today also returns from an earlier month.
        click(page, R.id.left_img);
        click(page, R.id.today_btn);
        assertEquals(month(0), shown(page));
        // back to the control screen (on the phone a tab's finish closes the whole record)
        click(page, R.id.aircontrol);
        assertTrue(page.isFinishing());
    }

    private void tap(GridView grid, float x, float y) {
        // Down and up at the same point, 50 ms apart, so the grid reads a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.run(100);
    }

    private void swipe(GridView grid, float fromX, float toX) {
        // Three events 20 ms apart, with a move at the midpoint, all at height 100, so the grid
        // sees purely horizontal motion; the wait lets the slide finish.
        long t = SystemClock.uptimeMillis();
        float y = 100;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
        host.run(500);
    }
}
