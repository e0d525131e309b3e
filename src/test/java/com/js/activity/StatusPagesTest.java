/*
 * Tests each status page in both family mode and cloud mode, checking the figures the pages show
 * for the unit on channel 1. openMenu logs in for the current mode and reaches the status menu by
 * a long press. openPage opens a row from that menu and waits until the loading dialog is gone.
 * rows reads each row's title and value into a map that the asserts use. switchOff and answer
 * change the unit's state through the terminal, so the next refresh shows the new values.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The unit's status pages, the monitor and the electricity info, each in the home network (through the
 * terminal stand-in) and in the cloud (through the cloud stand-in), for the unit on channel 1:
 * Living room, cooling 29°C to 26°C, 1.2 kW, 350.5 kWh and 410 hours before the stand-in started.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = {TabActivityShadows.Tabs.class, TabActivityShadows.Host.class, TabActivityShadows.Spec.class,
        TabActivityShadows.Embedded.class})
public class StatusPagesTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "FamilyMode={0}")
    public static List<Object[]> modes() {
        // Each test runs twice: first in family mode, then in cloud mode.
        return Arrays.asList(new Object[][] {{true}, {false}});
    }

    @Rule
    public final StandIns standIns = new StandIns();

    private final boolean familyMode;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    public StatusPagesTest(boolean familyMode) {
        this.familyMode = familyMode;
    }

    @Test
    public void statusMenuOpensEachPage() {
        Activity menu = openMenu();
        ListView list = (ListView) menu.findViewById(R.id.listquery);
        // The menu has nine rows, and the test checks every one.
        assertEquals(9, list.getCount());
        // row 6, the electricity record's tabs, comes last: its back button is inside a tab
        int[] rows = {0, 1, 2, 3, 4, 5, 7, 8, 6};
        Class<?>[] pages = {RuntimeActivity.class, RunPowerActivity.class, DevStatus1Activity.class,
                DevStatus2Activity.class, DevStatus3Activity.class, MonitorActivity.class,
                DailyAppointmentsActivity.class, ComfortableSleepActivity.class, ElectRecordActivity.class};
        for (int i = 0; i < pages.length; i++) {
            list.performItemClick(list, rows[i], rows[i]);
            host.run(100);
            assertEquals(pages[i], host.current().getClass());
            // The last page is not left, so no back button is pressed inside its tab.
            if (i < pages.length - 1) {
                back(host.current());
                assertEquals(DeviceStatusActivity.class, host.current().getClass());
            }
        }
    }

    @Test
    public void runtimeShowsTheUnitsTimesAndRefreshMovesThem() {
        Activity page = openPage(0);
        String since = rows(page).get("Time since power-on");
        // 1100 ms makes sure at least one second passes, so the next refresh shows a different
        // time.
        host.run(1100);
        page.findViewById(R.id.RightButton).performClick();
        host.until(() -> !since.equals(rows(page).get("Time since power-on")));
        // 410 hours before the start and a few seconds since: the minutes stay 0
        assertTrue(rows(page).get("Total runtime"), rows(page).get("Total runtime").matches("17天2小时0分钟[1-9]\\d*秒"));
        assertTrue(rows(page).get("This run").startsWith("0天0小时0分钟"));
    }

    @Test
    public void runPowerShowsTheUnitsFiguresAndRefreshShowsItStopped() throws Exception {
        Activity page = openPage(1);
        Map<String, String> rows = rows(page);
        // 350.5 kWh before the stand-in started, and what 1.2 kW added since
        assertTrue(rows.get("Total power consumption"), rows.get("Total power consumption").matches("350\\.5\\dkwh"));
        assertTrue(rows.get("Total running power"), rows.get("Total running power").matches("0\\.0\\dkwh"));
        assertEquals("1.20kw", rows.get("Current real-time power"));

        switchOff();
        page.findViewById(R.id.RightButton).performClick();
        // Refresh shows zero power once the unit is switched off.
        host.until(() -> "0.00kw".equals(rows(page).get("Current real-time power")));
    }

    @Test
    public void deviceStatusPagesNameTheUnitsStates() throws Exception {
        Activity outdoor = openPage(2);
        Map<String, String> rows = rows(outdoor);
        assertEquals("1", rows.get("Compressor running"));
        assertEquals("1", rows.get("Outdoor fan running"));
        assertEquals("0", rows.get("Four-way valve on"));
        assertEquals("600", rows.get("Outdoor DC fan speed"));
        switchOff();
        outdoor.findViewById(R.id.RightButton).performClick();
        host.until(() -> "0".equals(rows(outdoor).get("Compressor running")));
        // The off state also stops the outdoor DC fan.
        assertEquals("0", rows(outdoor).get("Outdoor DC fan speed"));
        back(outdoor);

        Activity compressor = openPage(3);
        assertEquals("0", rows(compressor).get("Compressor running frequency"));
        assertEquals("29", rows(compressor).get("T1 temperature"));
        back(compressor);

        // Switches the unit on in mode 4. The indoor page read after this is expected to show
        // heating.
        StandIns.terminal().answer("<message sub_dev=\"1\"><body cmd=\"CMD_SET\"><switch>1</switch><mode>4</mode>"
                + "</body></message>");
        Activity indoor = openPage(4);
        rows = rows(indoor);
        assertEquals("400", rows.get("Indoor fan speed"));
        assertEquals("1", rows.get("Compressor requested"));
        assertEquals("1", rows.get("Heating"));
        assertEquals("0", rows.get("T1 sensor fault"));
    }

    @Test
    public void monitorButtonsRunTheQueries() {
        Activity monitor = openPage(5);
        monitor.findViewById(R.id.btnRuntime).performClick();
        host.until(() -> app.getString(R.string.query_runtime_success).equals(ShadowToast.getTextOfLatestToast()));
        monitor.findViewById(R.id.btnDevStatus3).performClick();
        host.until(() -> app.getString(R.string.query_devstatus_3_success).equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts here means the count below covers only the refresh's own toasts.
        ShadowToast.reset();
        monitor.findViewById(R.id.RightButton).performClick();
        // The refresh is expected to end with five toasts.
        host.until(() -> ShadowToast.shownToastCount() == 5);
        back(monitor);
        assertEquals(DeviceStatusActivity.class, host.current().getClass());
    }

    @Test
    public void electricityInfoTabShowsTheUnitsFigures() {
        // Row 6 opens ElectRecordActivity as a TabActivity. This works only with the
        // TabActivityShadows in this class's config.
        TabActivity record = (TabActivity) openPage(6);
        record.getTabHost().setCurrentTabByTag("info");
        host.run(100);
        // The info tab's activity is the one TabActivityShadows.Embedded started for the tab.
        Activity info = record.getLocalActivityManager().getCurrentActivity();
        host.until(() -> text(info, R.id.totalPowerConsume).matches("350\\.5\\d"));
        assertTrue(text(info, R.id.curRunPower).matches("0\\.0\\d"));
        assertEquals(app.getString(R.string.the_query_operation_power_current_room_air_conditioning_success),
                ShadowToast.getTextOfLatestToast());
    }

    /** Logs in the app's own way in the test's mode and chooses the unit on channel 1. */
    private void login() {
        // The mode comes from this run's parameter. The channel is set on the application object
        // because the pages read it from there.
        host.signIn(familyMode);
        ApplicationEx.getInstance().setApplianceChannelId("1");
    }

    /** More settings, where a long press on the title opens the status menu. */
    private Activity openMenu() {
        login();
        Activity more = host.start(new Intent(app, MoreSettingsActivity.class), -1);
        // The long press on the title is the way into the status menu.
        more.findViewById(R.id.Title).performLongClick();
        host.run(100);
        assertEquals(DeviceStatusActivity.class, host.current().getClass());
        return host.current();
    }

    /** The page of a row of the status menu, once its first reply is shown. */
    private Activity openPage(int row) {
        // A menu that is already current is reused. This lets a test open several pages in turn
        // without logging in again.
        Activity menu = host.current() instanceof DeviceStatusActivity ? host.current() : openMenu();
        ListView list = (ListView) menu.findViewById(R.id.listquery);
        list.performItemClick(list, row, row);
        host.run(100);
        Activity page = host.current();
        // Waits until the latest dialog is not a loading dialog, or is no longer showing, so the
        // first reply has been drawn.
        host.until(() -> !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowAlertDialog.getLatestDialog().isShowing());
        host.run(100);
        return page;
    }

    /** The page's back button. */
    private void back(Activity page) {
        page.findViewById(R.id.LeftButton).performClick();
        host.run(100);
    }

    private void switchOff() throws Exception {
        StandIns.terminal().answer("<message sub_dev=\"1\"><body cmd=\"CMD_SET\"><switch>0</switch></body></message>");
    }

    /** The rows of a page's list: the name and the value each shows. */
    private static Map<String, String> rows(Activity page) {
        ListView list = (ListView) page.findViewById(R.id.listquery);
        ListAdapter adapter = list.getAdapter();
        Map<String, String> rows = new LinkedHashMap<>();
        // A page with no adapter yet gives an empty map.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter, so rows that are off screen are read too.
            // A repeated title keeps only its last value.
            View row = adapter.getView(i, null, list);
            rows.put(((TextView) row.findViewById(R.id.title)).getText().toString(),
                    ((TextView) row.findViewById(R.id.info2)).getText().toString());
        }
        return rows;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
