/*
 * Checks the terminal-password screens against the StandIns terminal. openTerminalSettings starts
 * PasswordBarcodeMaintenanceActivity with the terminal's address, port and serial. The first test
 * goes from there to the set-password screen and then the reset-password screen, each time reading
 * back what the terminal stored and the toast shown. The second test starts the set-password
 * screen directly: a too-short password is refused before anything is sent, and a send to a port
 * with no listener is reported as a timeout.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.utility.Md5Hasher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Setting and resetting the terminal's password. */
@RunWith(RobolectricTestRunner.class)
public class TerminalPasswordTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /** The terminal-settings screen, as the terminal list opens it for a tapped terminal. */
    private Activity openTerminalSettings() {
        // The port goes in here as a String; the second test passes it as an int.
        Intent intent = new Intent(app, PasswordBarcodeMaintenanceActivity.class).putExtra("REMOTEADDRESS", "127.0.0.1")
                .putExtra("REMOTEPORT", "20086").putExtra("SERIALNO", StandIns.terminal().serial);
        return host.start(intent, 0);
    }

    @Test
    public void theTerminalsPasswordIsSetAndReset() {
        Activity settings = openTerminalSettings();
        settings.findViewById(R.id.rlUserRegist).performClick();
        Activity set = host.run(100);
        ((EditText) set.findViewById(R.id.et_new_password)).setText(" new-pass ");
        ((EditText) set.findViewById(R.id.et_confirm_password)).setText("new-pass");
        set.findViewById(R.id.RightButton).performClick();
        // One second of host time lets the send and the terminal's answer finish before the checks
        // run.
        host.run(1000);
        assertEquals("new-pass", StandIns.terminal().password());
        assertEquals(app.getString(R.string.terminal_set_password_success), ShadowToast.getTextOfLatestToast());

        // Finishing the set screen brings the settings screen back for the reset path.
        set.finish();
        host.run(100);
        settings.findViewById(R.id.rlResetPassword).performClick();
        Activity reset = host.run(100);
        // The reset screen opens with the terminal's serial already filled in.
        assertEquals(StandIns.terminal().serial, ((EditText) reset.findViewById(R.id.etSerialNo)).getText().toString());
        ((EditText) reset.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) reset.findViewById(R.id.etPassword)).setText("reset-pass");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("reset-pass");
        reset.findViewById(R.id.RightButton).performClick();
        host.run(1000);
        // The terminal keeps the keyed hash of "user:password" that the app sends.
        assertEquals(Uri.encode(new Md5Hasher().hash("demo:reset-pass", "YOUR_HASH_KEY")), StandIns.terminal().password());
        assertEquals(app.getString(R.string.reset_password) + app.getString(R.string.success),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortPasswordIsRefusedAndAFailedSendIsReported() {
        // Nothing listens on port 1, so the terminal's answer is missing.
        Intent intent = new Intent(app, TerminalPasswordSetActivity.class).putExtra("REMOTEADDRESS", "127.0.0.1")
                .putExtra("REMOTEPORT", 1).putExtra("SERIALNO", StandIns.terminal().serial);
        Activity set = host.start(intent, -1);
        EditText password = set.findViewById(R.id.et_new_password);
        EditText confirm = set.findViewById(R.id.et_confirm_password);
        // Seven characters are refused at once with the length toast. No host run is needed before
        // the check because nothing goes out.
        password.setText("1234567");
        confirm.setText("1234567");
        set.findViewById(R.id.RightButton).performClick();
        assertEquals(app.getString(R.string.password_length_must_be_greater_than_8), ShadowToast.getTextOfLatestToast());

        // Eight characters pass the length check, so 8 is the shortest password the screen
        // accepts.
        password.setText("12345678");
        confirm.setText("12345678");
        set.findViewById(R.id.RightButton).performClick();
        host.run(1000);
        // The timeout message carries the code [-1] in brackets.
        assertEquals(app.getString(R.string.http_connection_timeout) + "[-1]", ShadowToast.getTextOfLatestToast());
    }
}
