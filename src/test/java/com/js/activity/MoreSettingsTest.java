/*
 * Tests More settings in cloud mode and the screens it leads to, each test starting from the saved
 * cloud login that loggedIn writes. Each test opens a screen with host.start or a click, moves the
 * app forward through host, and then checks the screen that is current, a toast, a dialog message
 * or the shared preferences. The helpers tap, confirm, pick and cityShown all act on whichever
 * screen host holds at that moment, so the order of calls inside a test decides which activity
 * each one touches.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.widget.ListView;
import android.widget.TextView;

import app.list.VListAdapter;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.view.MySurfaceView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import standin.StandIns;

/** More settings and what it opens: account changes, unregister, initialisation, weather, help, video. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final AppHost host = new AppHost();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE. This file, named after the package, is the one the asserts
     * on UserId and CityCode read, so the tests expect the app to use the same file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);

    /** What a cloud login of the stand-in's user "demo" leaves behind. */
    @Before
    public void loggedIn() {
        // commit() writes before it returns, so the first screen a test opens already sees this
        // login.
        prefs.edit().putBoolean("FamilyMode", false).putString("UserId", "100001").putString("username", "demo")
                .putString("sn", StandIns.terminal().serial).commit();
    }

    /**
     * Clicks the view, then hands the expected class to host.runUntil and returns what that gives
     * back. Callers cast the result to next.
     */
    private Activity tap(Activity screen, int id, Class<?> next) {
        screen.findViewById(id).performClick();
        return host.runUntil(next);
    }

    private MoreSettingsActivity openMoreSettings() {
        return (MoreSettingsActivity) host.start(new Intent(app, MoreSettingsActivity.class), -1);
    }

    /**
     * A dialog must be on screen. With none, getLatestDialog gives null and this call throws.
     */
    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void rowsOpenTheirScreensOrSayWhyNot() {
        MoreSettingsActivity settings = openMoreSettings();
        assertEquals(EditDeviceActivity.class, tap(settings, R.id.rlEditingEquipment, EditDeviceActivity.class).getClass());
        // Finishing the edit screen and running the host brings the same settings instance back,
        // and the clock click below still uses that instance.
        host.current().finish();
        host.runUntil(MoreSettingsActivity.class);
        // setting the unit's clock is for the home network only
        settings.findViewById(R.id.rlSetEquipmentTime).performClick();
        // FamilyMode is false here, so the clock row raises only this alert and opens no screen;
        // the check after it confirms the settings screen is still current.
        assertEquals(app.getString(R.string.this_function_family_mode_only_use_family_mode),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(settings, host.current());
    }

    @Test
    public void changeNameThenPasswordThenLogInWithTheNewName() {
        Activity account = tap(openMoreSettings(), R.id.rlModifyPassword, ModifyUsernamePasswordActivity.class);
        ModifyUsernameActivity name = (ModifyUsernameActivity) tap(account, R.id.btnModifyUsername, ModifyUsernameActivity.class);
        // "demo" is the username that loggedIn stored, shown in the first field.
        assertEquals("demo", name.emailInput.getText().toString());
        // Pressed with the new name still empty, the screen gives only this toast and stays open.
        name.findViewById(R.id.RightButton).performClick();
        assertEquals(app.getString(R.string.the_user_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        name.usernameInput.setText("alice");
        name.newUsernameInput.setText("secret1");
        // A saved change leads to the login screen, with the new name already filled in.
        LoginActivity login = (LoginActivity) tap(name, R.id.RightButton, LoginActivity.class);
        assertEquals(app.getString(R.string.modify_username_success), ShadowToast.getTextOfLatestToast());
        assertEquals("alice", login.userNameInput.getText().toString());

        // Started directly rather than from the account screen, while the login screen from the
        // name change is still open.
        ModifyPasswordActivity password = (ModifyPasswordActivity) host.start(new Intent(app, ModifyPasswordActivity.class), -1);
        password.emailInput.setText("secret1");
        password.passwordInput.setText("secret2");
        login = (LoginActivity) tap(password, R.id.RightButton, LoginActivity.class);
        assertEquals(app.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());

        login.userNameInput.setText("alice");
        login.passwordInput.setText("secret2");
        // The login succeeds only if the cloud kept both the new name and the new password.
        assertEquals(DeviceListActivity.class, tap(login, login.loginButton.getId(), DeviceListActivity.class).getClass());
    }

    @Test
    public void unregisterForgetsTheUserAndGoesToLogin() {
        openMoreSettings().findViewById(R.id.RightButton).performClick();
        confirm();
        assertEquals(LoginActivity.class, host.runUntil(LoginActivity.class).getClass());
        // Unregistering removes the saved user id, so the default "" comes back.
        assertEquals("", prefs.getString("UserId", ""));
    }

    @Test
    public void initialisationClearsTheDataAndRestartsTheApp() {
        openMoreSettings().findViewById(R.id.rlSystemInitialization).performClick();
        confirm();
        // a restart after the data is gone is a first run, which shows the guide
        Activity start = host.runUntil(SplashScreenActivity.class);
        assertEquals(SplashScreenActivity.class, start.getClass());
        // Initialisation removes the key altogether, not just its value.
        assertFalse(prefs.contains("UserId"));
        assertTrue(start.findViewById(R.id.vpHelp) != null);
    }

    /**
     * Finds the first row whose city entry contains name as a substring and clicks it. For
     * example, "Guangdong" matches any entry with that text in it. It throws if no row matches.
     */
    private void pick(Activity list, String name) {
        ListView rows = (ListView) list.findViewById(R.id.listquery);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (String.valueOf(((VListAdapter) rows.getAdapter()).getCityList().get(i)).contains(name)) {
                // Item clicks use position i and id i. No row view is passed.
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private String cityShown() {
        Activity weather = host.runUntil(WeatherForecastActivity.class);
        // Waits at most 100 rounds of 100 ms for the name to appear. After that it returns
        // whatever is shown, so an empty result fails the caller's assert.
        for (int i = 0; i < 100 && ((TextView) weather.findViewById(R.id.tvCityName)).getText().length() == 0; i++) {
            host.run(100);
        }
        return ((TextView) weather.findViewById(R.id.tvCityName)).getText().toString();
    }

    @Test
    public void weatherForTheSavedCityThenForACityChosenFromTheLists() {
        // The saved city code is the one the weather screen reads first. The test expects it to
        // give Beijing.
        prefs.edit().putString("CityCode", "792").commit();
        tap(openMoreSettings(), R.id.rlWeatherForecast, WeatherForecastActivity.class);
        assertEquals("Beijing", cityShown());

        // The change-city button leads to the province list, and picking a province opens that
        // province's city list.
        Activity provinces = tap(host.current(), R.id.ivChangeCity, ProvinceListActivity.class);
        pick(provinces, "Guangdong");
        Activity cities = host.runUntil(CityListActivity.class);
        pick(cities, "Guangzhou");
        assertEquals("Guangzhou", cityShown());

        // the same city again shows today's saved forecast
        pick(tap(host.current(), R.id.ivChangeCity, ProvinceListActivity.class), "Guangdong");
        pick(host.runUntil(CityListActivity.class), "Guangzhou");
        assertEquals("Guangzhou", cityShown());
    }

    @Test
    public void locatedCityGivesTheWeather() {
        // The test sets the located city as a system property. With no CityCode saved, the weather
        // screen should use it.
        System.setProperty("location.city", "Shanghai City");
        try {
            tap(openMoreSettings(), R.id.rlWeatherForecast, WeatherForecastActivity.class);
            assertEquals("Shanghai", cityShown());
            // The located city's code is saved for later visits.
            assertEquals("2013", prefs.getString("CityCode", ""));
        } finally {
            // The property is cleared even when an assert fails, so later tests do not see this
            // location.
            System.clearProperty("location.city");
        }
    }

    @Test
    public void everyHelpPageOpens() {
        Activity help = host.start(new Intent(app, SystemHelpActivity.class), -1);
        // rows and pages are parallel arrays: each row's click must open the page at the same
        // index.
        int[] rows = {R.id.rlInstructions, R.id.rlAboutThisSoftware};
        Class<?>[] pages = {InstructionsWebView.class, AboutSoftwareActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Activity page = tap(help, rows[i], pages[i]);
            assertEquals(pages[i], page.getClass());
            page.findViewById(R.id.LeftButton).performClick();
            // Going back returns to the same help instance, not a new one.
            assertEquals(help, host.runUntil(SystemHelpActivity.class));
        }
        help.findViewById(R.id.rlServiceHotline).performClick();
        confirm();
        host.run(100);
        help.findViewById(R.id.rlOfficialWebsite).performClick();
        host.run(100);
        // host.outside records intents in click order. The hotline call comes first because it was
        // triggered first.
        assertEquals(Intent.ACTION_CALL, host.outside.get(0).getAction());
        assertEquals(Intent.ACTION_VIEW, host.outside.get(1).getAction());
    }

    @Test
    public void videoShowsFramesFromTheCamera() {
        VideoActivity video = (VideoActivity) host.start(new Intent(app, VideoActivity.class), -1);
        MySurfaceView view = (MySurfaceView) video.findViewById(R.id.mySurfaceView1);
        // the phone's window creates the surface; Robolectric's holder only keeps the callbacks
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        // Copying the list first lets a callback add or remove callbacks while this loop runs
        // without breaking the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Waits up to 50 rounds of 100 ms for the camera to deliver at least two frames.
        for (int i = 0; i < 50 && StandIns.cameraFrames() < 2; i++) {
            host.run(100);
        }
        assertTrue(StandIns.cameraFrames() >= 2);
        assertTrue(VideoActivity.reader != null);
        video.finish();
        // Running the host after finish() lets the activity's teardown happen inside this test.
        host.run(100);
    }
}
