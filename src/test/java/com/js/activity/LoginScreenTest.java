/*
 * Tests the login screen's work that needs no server. This covers the first-run guide that leads
 * to login, filling in saved users from the USER_INFO table, and choosing or deleting users in
 * dialogs. It also covers the empty-field checks, the missing-network prompt, the exit
 * confirmation and the buttons that open other screens. Each test opens screens through its own
 * AppHost. The choose helper drives the most recent AlertDialog and then drains the main looper,
 * so whatever the click posted has run before the next assertion.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.db.DbTables;
import com.js.utility.DatabaseHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The start and the login screen's local jobs: guide, saved users, checks, leaving, other buttons. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Starts the login screen straight from an Intent, skipping the splash.
     */
    private static LoginActivity openLogin(AppHost host) {
        Context app = RuntimeEnvironment.getApplication();
        return (LoginActivity) host.start(new Intent(app, LoginActivity.class), -1);
    }

    /** Chooses an item (none when negative) in the latest dialog and presses one of its buttons. */
    private static void choose(int item, int button) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // A negative item presses the button without selecting anything, which is how the "nothing
        // chosen" cases are made.
        if (item >= 0) {
            shadowOf(alert).clickOnItem(item);
        }
        alert.getButton(button).performClick();
        // Button handlers may post work to the main thread, and idling runs it before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensLogin() {
        AppHost host = new AppHost();
        // Setting the flag before launch makes the splash show the guide pager instead of moving
        // on by itself.
        ApplicationEx.getInstance().setFirstRun(true);
        SplashScreenActivity splash = (SplashScreenActivity) host.launch();
        ViewPager pager = splash.findViewById(R.id.vpHelp);
        // Jumps to the last page without animation, because the start button lives there; the
        // short run lets the page settle before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        host.run(100);
        splash.findViewById(R.id.btnStartFeel).performClick();
        assertEquals(LoginActivity.class, host.run(100).getClass());
        // the next start skips the guide and goes to login after the splash
        assertFalse(ApplicationEx.getInstance().isFirstRun());
    }

    @Test
    public void rememberedPasswordIsFilledInAndDeletedUserIsGone() {
        Context app = RuntimeEnvironment.getApplication();
        // The table must exist before rows are inserted. The first row is saved with flag 1 and a
        // password, the second with flag 0 and an empty password.
        DbTables.createUserTable(app);
        new DatabaseHelper().executeSql(app, "INSERT INTO USER_INFO(USER_NAME,USER_PASSWORD,USER_FLAG) VALUES('alice','secret1',1)");
        new DatabaseHelper().executeSql(app, "INSERT INTO USER_INFO(USER_NAME,USER_PASSWORD,USER_FLAG) VALUES('bob','',0)");
        LoginActivity login = openLogin(new AppHost());

        // Typing a saved name fills the password and the remember box from that user's row. The
        // test expects flag 1 to tick the box and flag 0 to leave it clear.
        login.userNameInput.setText("alice");
        assertEquals("secret1", login.passwordInput.getText().toString());
        assertTrue(login.rememberPasswordCheckBox.isChecked());
        login.userNameInput.setText("bob");
        assertEquals("", login.passwordInput.getText().toString());
        assertFalse(login.rememberPasswordCheckBox.isChecked());

        // pick alice from the saved users
        login.userListButton.performClick();
        // The item index comes from the activity's own userNames array, so the test does not
        // depend on how the list is sorted.
        choose(Arrays.asList(login.userNames).indexOf("alice"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("alice", login.userNameInput.getText().toString());
        assertEquals("secret1", login.passwordInput.getText().toString());

        // delete alice, the user on the screen
        int users = login.userNames.length;
        login.deleteUserButton.performClick();
        choose(Arrays.asList(login.userNames).indexOf("alice"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(DbTables.hasRecords(app, "alice"));
        // Deleting the user shown on screen also clears both fields.
        assertEquals("", login.userNameInput.getText().toString());
        assertEquals("", login.passwordInput.getText().toString());
        login.userListButton.performClick();
        assertEquals(users - 1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());

        // deleting with nothing chosen deletes nobody
        login.deleteUserButton.performClick();
        // Positive with no item selected; the remaining user must still be stored.
        choose(-1, DialogInterface.BUTTON_POSITIVE);
        assertTrue(DbTables.hasRecords(app, "bob"));
    }

    @Test
    public void emptyFieldsAreRefusedAndNoNetworkOffersTheSettings() {
        LoginActivity login = openLogin(new AppHost());
        login.passwordInput.setText("secret1");
        login.loginButton.performClick();
        // With the name empty, the name check fires first even though a password is present.
        assertEquals(login.getString(R.string.the_user_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        login.userNameInput.setText("alice");
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.password_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        // Field refusals use toasts only, so no dialog has been shown yet.
        assertNull(ShadowAlertDialog.getLatestDialog());

        // Typing a name with no saved row clears the password, as with the flag-0 user above, so
        // it has to be entered again.
        login.passwordInput.setText("secret1");
        // With no active network, login shows a dialog whose positive button opens the wireless
        // settings instead of sending anything.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        login.loginButton.performClick();
        choose(-1, DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void backKeyAsksThenLeavesTheApp() {
        LoginActivity login = openLogin(new AppHost());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button dismisses the prompt and the process keeps running; only the
        // positive button kills it.
        choose(-1, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        choose(-1, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void otherButtonsOpenHelpSettingsAndIrRemotes() {
        LoginActivity login = openLogin(new AppHost());
        login.helpButton.performClick();
        assertEquals(SystemHelpActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.settingsButton.performClick();
        assertEquals(UserManagementActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The demo text opens the IR device list, not a login.
        login.demoText.performClick();
        assertEquals(com.dalveria.ir.activity.IRDevListActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.registerText.performClick();
        assertEquals(LicenseAgreementActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenTheTerminalListForEachOfItsThreeUses() {
        AppHost host = new AppHost();
        UserManagementActivity settings = (UserManagementActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), UserManagementActivity.class), -1);
        android.widget.Button[] buttons = {settings.firstButton, settings.secondButton, settings.thirdButton};
        // Each of the three buttons starts the terminal list with OperateCode set to its index as
        // a String: "0", "1" and "2".
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent terminals = shadowOf(settings).getNextStartedActivity();
            assertEquals(TerminalListActivity.class.getName(), terminals.getComponent().getClassName());
            assertEquals(String.valueOf(i), terminals.getExtras().getSerializable("OperateCode"));
        }
    }
}
