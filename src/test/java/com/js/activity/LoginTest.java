/*
 * Drives login and registration end to end against the cloud that the StandIns rule provides.
 * logIn fills the fields, ticks the remember box and waits until the device list is on top. The
 * tests check what a successful login stores in the database and shared preferences. They also
 * check how server errors and repeated timeouts are reported, and the order in which the register
 * screen checks its fields. A single AppHost per test carries the screens from login through the
 * licence and register screens back to login.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.db.DbTables;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Logging in to the cloud stand-in and registering a new user there, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Provides the cloud and terminal that answer the app's requests for each test.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    private final AppHost host = new AppHost();
    private final Context app = RuntimeEnvironment.getApplication();

    private LoginActivity openLogin() {
        return (LoginActivity) host.start(new Intent(app, LoginActivity.class), -1);
    }

    private Activity logIn(LoginActivity login, String name, String password) {
        login.userNameInput.setText(name);
        login.passwordInput.setText(password);
        // Ticking the box makes a successful login save the password, which the next login screen
        // reads back.
        login.rememberPasswordCheckBox.setChecked(true);
        login.loginButton.performClick();
        // Waits until a DeviceListActivity is current and returns it, so a failed login shows up
        // as a wrong or missing screen.
        return host.runUntil(DeviceListActivity.class);
    }

    @Test
    public void registeredUserLogsInAndReachesTheDeviceList() {
        // Set to true first so the assertion below shows that a cloud login switches FamilyMode
        // off.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("FamilyMode", true).commit();
        Activity list = logIn(openLogin(), "demo", "secret1");
        assertEquals(DeviceListActivity.class, list.getClass());
        assertTrue(DbTables.hasRecords(app, "demo"));
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("FamilyMode", true));
        // The user id is the one the cloud sends for this account.
        assertEquals("100001", app.getSharedPreferences(app.getPackageName(), 0).getString("UserId", ""));

        // the next login screen fills in the last user and the remembered password
        LoginActivity again = openLogin();
        assertEquals("demo", again.userNameInput.getText().toString());
        assertEquals("secret1", again.passwordInput.getText().toString());
    }

    @Test
    public void failedLoginsShowTheErrorTextAndThreeTimeoutsGoBackToLogin() {
        LoginActivity login = openLogin();
        login.userNameInput.setText("nobody");
        login.passwordInput.setText("secret1");
        login.loginButton.performClick();
        // Up to 100 steps of 100 ms until the server's refusal appears as a toast. The text is the
        // server's message followed by its code in brackets.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            host.run(100);
        }
        assertEquals("No such user name[1002]", ShadowToast.getTextOfLatestToast());
        assertEquals(login, host.current());

        // Feeds timeout messages, with what -1, straight into a LoginHandler bound to the open
        // screen.
        LoginHandler handler = new LoginHandler(login);
        handler.sendEmptyMessage(-1);
        handler.sendEmptyMessage(-1);
        host.run(100);
        // After two timeouts the same login screen is still current.
        assertEquals(login, host.current());
        handler.sendEmptyMessage(-1);
        host.run(100);
        // The third timeout shows the timeout text with [-1] and replaces the screen with a new
        // LoginActivity instance.
        assertEquals(login.getString(R.string.http_connection_timeout) + "[-1]", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        assertTrue(host.current() != login);
    }

    @Test
    public void newUserRegistersThenLogsIn() {
        LoginActivity login = openLogin();
        login.registerButton.performClick();
        LicenseAgreementActivity licence = (LicenseAgreementActivity) host.runUntil(LicenseAgreementActivity.class);
        // Accepting the licence leads on to the register screen.
        licence.findViewById(R.id.RightButton).performClick();
        UserRegisterActivity register = (UserRegisterActivity) host.runUntil(UserRegisterActivity.class);

        register.userNameEdit.setText("newuser");
        register.passwordEdit.setText("secret12");
        register.confirmPasswordEdit.setText("secret12");
        // The barcode must be the serial of the terminal that StandIns provides.
        register.barcodeEdit.setText(StandIns.terminal().serial);
        register.rightButton.performClick();
        // A successful registration returns to a login screen, and that new instance is used for
        // the login that follows.
        Activity back = host.runUntil(LoginActivity.class);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());

        assertEquals(DeviceListActivity.class, logIn((LoginActivity) back, "newuser", "secret12").getClass());
    }

    @Test
    public void registerChecksEachFieldAndRefusesATakenName() {
        UserRegisterActivity register = (UserRegisterActivity) host.start(new Intent(app, UserRegisterActivity.class), -1);
        EditText[] fields = {register.userNameEdit, register.passwordEdit, register.confirmPasswordEdit, register.barcodeEdit};
        String[] values = {"demo", "secret12", "secret12", StandIns.terminal().serial};
        int[] refusals = {R.string.the_user_name_cannot_be_empty, R.string.password_can_not_be_empty,
                R.string.confirm_password_can_not_be_empty, R.string.serial_number_can_not_be_empty};
        // Each click reports the first empty field in the order name, password, confirmation,
        // serial. Filling that field then moves the check on to the next one.
        for (int i = 0; i < fields.length; i++) {
            register.rightButton.performClick();
            assertEquals(register.getString(refusals[i]), ShadowToast.getTextOfLatestToast());
            fields[i].setText(values[i]);
        }
        // With every field filled, a confirmation that differs is refused locally before any
        // request.
        register.confirmPasswordEdit.setText("secret13");
        register.rightButton.performClick();
        assertEquals(register.getString(R.string.the_two_codes_are_not_consistent), ShadowToast.getTextOfLatestToast());

        register.confirmPasswordEdit.setText("secret12");
        register.rightButton.performClick();
        // Server refusals end with a bracketed code, so waiting for "]" waits for the reply rather
        // than a local toast.
        for (int i = 0; i < 100 && !ShadowToast.getTextOfLatestToast().endsWith("]"); i++) {
            host.run(100);
        }
        assertEquals("The user name is already registered[1001]", ShadowToast.getTextOfLatestToast());
        // A refusal keeps the register screen open.
        assertEquals(register, host.current());
    }
}
