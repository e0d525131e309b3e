/*
 * Exercises the control screen of one air-conditioning unit. Each test runs twice, once with
 * FamilyMode true and once false, which the test names as the home network and the cloud. open
 * signs in, runs ApiHelper.startTask until its handler reports 0, sets the channel and starts
 * MainActivity. It then returns the terminal's record for that channel, so each test can press
 * controls and wait on host.until for both the screen and the unit's stored values to change.
 * query reads the unit's full status as XML, for checks such as timers that have no field in the
 * record.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AirConditioner;
import standin.StandIns;

/**
 * The control screen's jobs, each in the home network (through the terminal stand-in) and in the
 * cloud (through the cloud stand-in). Each starts on the screen of one unit, opened the way the
 * device list opens it after a terminal pick or a login.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test runs once per value, and the value is passed to the constructor.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "FamilyMode={0}")
    public static List<Object[]> modes() {
        return Arrays.asList(new Object[][] {{true}, {false}});
    }

    @Rule
    public final StandIns standIns = new StandIns();

    private final boolean familyMode;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen opened by open, which text, image and tap read from.
     */
    private MainActivity main;

    public MainActivityTest(boolean familyMode) {
        this.familyMode = familyMode;
    }

    @Test
    public void showsTheUnitAndASwipeShowsTheNext() {
        open("1");
        // Channel 1 is expected on, cooling, with a set temperature of 26. That shows as the digit
        // images 2 and 6 with mid wind, and the first of two page dots is selected, with no third.
        assertEquals("State: On Indoor: 29°C Outdoor: 33°C", text(R.id.tvAirConditionState));
        assertEquals("Off", text(R.id.RightButton));
        assertEquals("Living room", text(R.id.Title));
        assertEquals(R.drawable.en_mode_cool_focused, resId(main.findViewById(R.id.im_menu2).getBackground()));
        assertEquals(R.drawable.im_number2, resId(image(R.id.im_big_value)));
        assertEquals(R.drawable.im_number6, resId(image(R.id.im_small_value)));
        assertEquals(R.drawable.en_windspeed_mid, resId(image(R.id.tv_wind_value)));
        assertEquals(R.drawable.flipper_selected, resId(main.findViewById(R.id.ivIcon1).getBackground()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivIcon2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivIcon3).getVisibility());

        // A fling from x 300 to 100 with negative x velocity moves to the next unit, channel 2.
        // The title changes as its status arrives.
        main.onFling(event(MotionEvent.ACTION_DOWN, 300), event(MotionEvent.ACTION_UP, 100), -1000, 0);
        host.until(() -> text(R.id.tvAirConditionState).equals("State: Off Indoor: 18°C Outdoor: 6°C"));
        assertEquals("Bedroom", text(R.id.Title));
        assertEquals("On", text(R.id.RightButton));
        assertEquals(R.drawable.en_mode_heat_focused, resId(main.findViewById(R.id.im_menu4).getBackground()));
        assertEquals(R.drawable.im_number2, resId(image(R.id.im_small_value)));
        assertEquals(R.drawable.flipper_selected, resId(main.findViewById(R.id.ivIcon2).getBackground()));
    }

    @Test
    public void powerButtonTurnsTheUnitOnAndOff() {
        // Channel 2 starts off, so the power button reads "On" and the first click stores switch
        // "1".
        AirConditioner unit = open("2");
        main.findViewById(R.id.RightButton).performClick();
        host.until(() -> text(R.id.RightButton).equals("Off"));
        assertEquals("1", unit.get("switch"));
        assertTrue(text(R.id.tvAirConditionState).startsWith("State: On "));

        main.findViewById(R.id.RightButton).performClick();
        host.until(() -> text(R.id.RightButton).equals("On"));
        assertEquals("0", unit.get("switch"));
    }

    @Test
    public void modeButtonsSetTheModeAndDryLightsTheTemperatureAgain() {
        AirConditioner unit = open("1");
        main.findViewById(R.id.im_menu5).performClick();
        // Fan mode "5" puts a colour filter on the set-temperature image; switching to dry mode
        // "3" removes it again.
        host.until(() -> "5".equals(unit.get("mode"))
                && resId(main.findViewById(R.id.im_menu5).getBackground()) == R.drawable.en_mode_fan_focused);
        assertTrue(image(R.id.tv_set_temp).getColorFilter() != null);

        main.findViewById(R.id.im_menu3).performClick();
        host.until(() -> resId(main.findViewById(R.id.im_menu3).getBackground()) == R.drawable.en_mode_dry_focused);
        assertEquals("3", unit.get("mode"));
        assertNull(image(R.id.tv_set_temp).getColorFilter());
    }

    @Test
    public void minusSetsTheTemperature() {
        AirConditioner unit = open("1");
        main.findViewById(R.id.bt_min).performClick();
        // Each minus lowers the stored set temperature by one, 26 to 25 to 24. Only the units
        // digit changes, because the tens stays 2.
        host.until(() -> "25".equals(unit.get("temp_set")));
        main.findViewById(R.id.bt_min).performClick();
        host.until(() -> "24".equals(unit.get("temp_set")) && resId(image(R.id.im_small_value)) == R.drawable.im_number4);
        assertEquals(R.drawable.im_number2, resId(image(R.id.im_big_value)));
    }

    @Test
    public void windAreaThenPlusSetsHighWindAndAutoLightsTheTemperatureAgain() {
        AirConditioner unit = open("1");
        // Tapping the wind area makes plus and minus act on wind. The maximum label becomes "Turbo
        // wind", and one plus stores wind "3", drawn as high.
        main.findViewById(R.id.tv_set_wind).performClick();
        assertEquals("Turbo wind", text(R.id.tv_max_value));
        main.findViewById(R.id.bt_add).performClick();
        host.until(() -> "3".equals(unit.get("wind")) && resId(image(R.id.tv_wind_value)) == R.drawable.en_windspeed_high);
        assertTrue(image(R.id.tv_set_temp).getColorFilter() != null);

        // Auto mode "1" also clears the filter that the wind change left on the temperature image.
        main.findViewById(R.id.im_menu1).performClick();
        host.until(() -> "1".equals(unit.get("mode")) && image(R.id.tv_set_temp).getColorFilter() == null);
    }

    @Test
    public void offTimerOfTwoHoursAndTheSameOnHourIsRefused() {
        open("1");
        // This slot makes plus step the off-timer, one hour per press.
        tap(R.id.tvMoreSettings);
        main.findViewById(R.id.bt_add).performClick();
        host.until(() -> text(R.id.tvAirConditionState).endsWith(" OFF: 01:00"));
        main.findViewById(R.id.bt_add).performClick();
        host.until(() -> text(R.id.tvAirConditionState).endsWith(" OFF: 02:00"));
        assertTrue(query("1").contains("<timerOff hour=\"2\" minute=\"0\" sub_type=\"0\">1</timerOff>"));

        // This slot switches plus to the on-timer, which then starts at 01:00.
        tap(R.id.tvComfortableSleep);
        main.findViewById(R.id.bt_add).performClick();
        host.until(() -> text(R.id.tvAirConditionState).endsWith(" ON: 01:00 OFF: 02:00"));
        main.findViewById(R.id.bt_add).performClick();
        // No screen text changes on a refusal, so the test runs a fixed 500 ms instead of waiting
        // for a condition.
        host.run(500);
        AlertDialog refused = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.cannot_be_same_time), shadowOf(refused).getMessage().toString());
        // The unit still holds the on-timer at hour 1, so the refused 02:00 was never stored.
        assertTrue(query("1").contains("<timerOn hour=\"1\" "));
    }

    @Test
    public void timerCarriesTheSubTypeTheScreenSets() throws Exception {
        // The terminal is given an on-timer with sub_type 1 first. The status read afterwards
        // shows that the screen's request replaced it with sub_type 0.
        StandIns.terminal().answer("<message sub_dev=\"1\"><body cmd=\"CMD_SET\">"
                + "<timerOn hour=\"0\" minute=\"0\" sub_type=\"1\">0</timerOn></body></message>");
        open("1");
        tap(R.id.tvComfortableSleep);
        main.findViewById(R.id.bt_add).performClick();
        host.until(() -> text(R.id.tvAirConditionState).endsWith(" ON: 01:00"));
        assertTrue(query("1").contains("<timerOn hour=\"1\" minute=\"0\" sub_type=\"0\">1</timerOn>"));
    }

    @Test
    public void turboSlotTurnsTurboOn() {
        AirConditioner unit = open("1");
        tap(R.id.tvVoiceControl);
        // The turbo slot sets turboState "1" on the unit, and the slot's top compound drawable
        // switches to the pressed image.
        host.until(() -> "1".equals(unit.get("turboState")));
        host.until(() -> resId(((TextView) main.findViewById(R.id.tvVoiceControl)).getCompoundDrawables()[1])
                == R.drawable.en_turbo_pressed);
    }

    @Test
    public void refreshSlotShowsWhatTheUnitChangedByItself() throws Exception {
        open("1");
        // Changes the unit's set temperature to 20 directly, behind the screen's back, so only a
        // refresh can show it. The units digit becoming 0 proves the refresh happened.
        StandIns.terminal().answer("<message sub_dev=\"1\"><body cmd=\"CMD_SET\"><temp_set>20</temp_set>"
                + "</body></message>");
        tap(R.id.tvMakeAnAppointment);
        host.until(() -> resId(image(R.id.im_small_value)) == R.drawable.im_number0);
        // neither refresh nor the on-timer slot opens a screen on top
        tap(R.id.tvComfortableSleep);
        host.run(300);
        assertSame(main, host.current());
    }

    @Test
    public void moreSettingsSlotOpensMoreSettingsOnATapButNotOnACancelledTouch() {
        open("1");
        View slot = main.findViewById(R.id.tvQuantityOfElectricity);
        // A cancelled touch never reaches ACTION_UP, so the slot must not act; a full tap
        // afterwards opens MoreSettingsActivity.
        slot.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1));
        slot.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL, 1));
        host.run(300);
        assertSame(main, host.current());

        tap(R.id.tvQuantityOfElectricity);
        host.run(300);
        assertEquals(MoreSettingsActivity.class, host.current().getClass());
    }

    /**
     * What a terminal pick or a login stores, made by the app's own calls, then the device list's
     * tap on a unit: it stores the channel and opens this screen.
     */
    private AirConditioner open(String channel) {
        // Stores what a terminal pick or a cloud login would, matching this run's FamilyMode.
        host.signIn(familyMode);
        final List<Integer> results = new ArrayList<>();
        Handler done = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        };
        // Runs the app's own task with a handler that records each message code. Exactly one
        // message, with code 0, must arrive before the control screen opens.
        ApiHelper.startTask(new ProgressDialog(app), done, app);
        host.until(() -> results.size() == 1);
        assertEquals(Arrays.asList(0), results);

        // Chooses the unit before the screen starts; the device list stores the channel the same
        // way.
        ApplicationEx.getInstance().setApplianceChannelId(channel);
        Intent intent = new Intent(app, MainActivity.class).putExtra("LeftButtonTitle", "Device list");
        main = (MainActivity) host.start(intent, 0);
        // Any "State: " text means the first status reply has been drawn.
        host.until(() -> text(R.id.tvAirConditionState).startsWith("State: "));
        return StandIns.terminal().appliance(channel);
    }

    /** The unit's status as the stand-in answers a CMD_QUERY for the channel. */
    private static String query(String channel) {
        try {
            return StandIns.terminal().answer("<message sub_dev=\"" + channel + "\"><body cmd=\"CMD_QUERY\"/></message>");
        } catch (Exception e) {
            // Wraps the checked exception so callers, including the assertions in tests, need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private android.graphics.drawable.Drawable image(int id) {
        return ((ImageView) main.findViewById(id)).getDrawable();
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        // Robolectric records which resource a drawable was built from, so images can be compared
        // by resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static MotionEvent event(int action, float x) {
        // Down time and event time are 0, and only x varies. y is fixed at 100.
        return MotionEvent.obtain(0, 0, action, x, 100, 0);
    }

    /** A finger down and up on a menu slot, whose touch listener acts on the release. */
    private void tap(int id) {
        View slot = main.findViewById(id);
        slot.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1));
        slot.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1));
    }
}
