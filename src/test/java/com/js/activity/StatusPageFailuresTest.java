/*
 * Tests how a status page handles refusals from the cloud. First the page is opened for a terminal
 * that is not bound to the saved user. The refusal toast, which carries its result code, must
 * appear, and the list must stay empty. Then the saved user id is changed and a refresh is
 * pressed. This must end in the dialog that reports a lapsed login.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** A status page's query refused by the cloud: the result code's message, or the lapsed login. */
@RunWith(RobolectricTestRunner.class)
public class StatusPageFailuresTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    private final AppHost host = new AppHost();

    @Test
    public void aRefusalShowsItsMessageAndALapsedLoginTheLoginDialog() {
        // the user's own id, but a terminal not bound to the user
        prefs.edit().putBoolean("FamilyMode", false).putString("UserId", "100001").putString("sn", "JS2013A00009")
                .putString("ApplianceChannelID", "1").commit();
        RuntimeActivity page = (RuntimeActivity) host.start(new Intent(app, RuntimeActivity.class), -1);
        // The toast joins the refusal message and its code in brackets.
        host.until(() -> "The device is not bound to this account[5003]".equals(ShadowToast.getTextOfLatestToast()));
        // A refused query fills no rows.
        assertEquals(0, ((ListView) page.findViewById(R.id.listquery)).getCount());

        // The test switches to a user id it expects the cloud to treat as a lapsed login.
        prefs.edit().putString("UserId", "999999").commit();
        page.findViewById(R.id.RightButton).performClick();
        // The refresh first shows a ProgressDialog, which is also an AlertDialog. The wait
        // therefore skips it and stops at the next dialog.
        host.until(() -> ShadowAlertDialog.getLatestDialog() != null
                && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals(app.getString(R.string.exit_login_timeout),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }
}
