/*
 * Checks that ApiHelper.requestStatus fetches channel 1's status and leaves it where
 * ResponseHandler.loadDeviceStatus finds it, both over the home network and through the cloud.
 * Replies arrive as Messages on a main-looper Handler that keeps copies, and await idles the
 * looper until one arrives. The cloud test must log in with startTask and receive what 0 before it
 * queries. Both tests compare the stored status with the StandIns terminal's air conditioner on
 * channel 1.
 */
package com.js.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.js.data.DeviceStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AirConditioner;
import standin.StandIns;

/** A CMD_QUERY round read into the DeviceStatus of the channel, over the home network and over the cloud. */
@RunWith(RobolectricTestRunner.class)
public class StatusQueryTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The copy is needed because the looper recycles the original Message once
            // handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    };

    @Test
    public void queryOverTheHomeNetworkReadsTheTerminalsStatus() {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("FamilyMode", true).putString("sn", StandIns.terminal().serial)
                .putString("remoteAddress", "127.0.0.1").putInt("remotePort", 20086)
                .putString("ApplianceChannelID", "1").commit();

        ApiHelper.requestStatus(handler, new ProgressDialog(app), app, "1");

        assertStatusOfChannelOne(await());
    }

    @Test
    public void queryOverTheCloudReadsTheSameStatus() {
        ApiHelper.startTask(new ProgressDialog(app), handler, app, "demo", "secret");
        // The login reply has to arrive first; a what of 0 is the reply expected here.
        assertEquals(0, await().what);
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("FamilyMode", false).putString("ApplianceChannelID", "1").commit();

        ApiHelper.requestStatus(handler, new ProgressDialog(app), app, "1");

        assertStatusOfChannelOne(await());
    }

    private void assertStatusOfChannelOne(Message reply) {
        // A what of 1 with arg1 0 is the reply the query is expected to post.
        assertEquals(1, reply.what);
        assertEquals(0, reply.arg1);
        DeviceStatus status = ResponseHandler.loadDeviceStatus(app);
        AirConditioner ac = StandIns.terminal().appliance("1");
        assertEquals(ac.get("switch"), status.getSwitchState());
        assertEquals(ac.get("mode"), status.getMode());
        assertEquals(ac.get("temp_set"), status.getTempSet());
        assertEquals(ac.get("temp_in"), status.getTempIn());
        assertEquals(ac.get("wind"), status.getWind());
    }

    /** Runs the main looper until the app's thread posts its result. */
    private Message await() {
        // Up to 300 rounds of idling plus 50 ms of real sleep, about 15 s, because the app's
        // request thread runs in real time.
        for (int i = 0; i < 300 && messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle, then remove(0); if no message came, remove throws and the test fails.
        shadowOf(Looper.getMainLooper()).idle();
        return messages.remove(0);
    }
}
