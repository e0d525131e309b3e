/*
 * Drives the terminal list screen under Robolectric, with the StandIns rule supplying a terminal,
 * and checks what a tap on the found terminal does for each operate code. The @Before step makes
 * HomeNet the phone's current Wi-Fi. Each test calls tapTheFoundTerminal, which starts
 * TerminalListActivity, advances the host until the list has a row and clicks row 0. The test then
 * runs the host on to see which screen follows. Code "0" logs in at home, "1" lists the terminal's
 * networks from its hotspot, and "2" opens the terminal's settings.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import java.net.InetAddress;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandIns;

/** Finding the terminal on the home Wi-Fi and acting on the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class TerminalListTest {

    /**
     * Gives each test the StandIns terminal, whose serial is what the list should find and what
     * the login later stores.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for every test, so each test gets its own host and starts
     * from a fresh activity stack.
     */
    private final AppHost host = new AppHost();

    /** The phone is on the home Wi-Fi. */
    @Before
    public void onTheHomeWifi() {
        // Robolectric's WifiInfo shadow takes the SSID, and the WifiManager shadow returns it as
        // the current connection, so the list screen reads HomeNet.
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
    }

    @Test
    public void theFoundTerminalLogsTheUserInAtHome() {
        Activity list = tapTheFoundTerminal("0");
        // The network line joins the label and the SSID, for example "<network>: HomeNet".
        assertEquals(app.getString(R.string.network) + ": HomeNet", ((TextView) list.findViewById(R.id.tvSSID)).getText().toString());
        assertTrue(AppHost.visibleTexts(list).contains(app.getString(R.string.intelligent_terminal)));
        // No further tap is needed: 1.5 s of host time is enough for the list to move on to the
        // device list by itself.
        Activity next = host.run(1500);

        assertEquals(DeviceListActivity.class, next.getClass());
        // These are what the home login stored: the found serial, the loopback address, port 20086
        // and FamilyMode true.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        assertEquals(StandIns.terminal().serial, prefs.getString("sn", null));
        assertEquals("127.0.0.1", prefs.getString("remoteAddress", null));
        assertEquals(20086, prefs.getInt("remotePort", 0));
        assertTrue(prefs.getBoolean("FamilyMode", false));
    }

    @Test
    public void theOtherCodesOpenTheTerminalsNetworksOrItsSettings() throws Exception {
        String serial = StandIns.terminal().serial;
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        // The hotspot is named "nethome" plus the last eight characters of the serial, so a serial
        // ending in 87654321 gives nethome87654321.
        shadowOf(hotspot).setSSID("nethome" + serial.substring(serial.length() - 8));
        // An address is set as well, so the connection looks like one that has joined the hotspot.
        shadowOf(hotspot).setInetAddress(InetAddress.getByName("192.168.31.100"));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(hotspot);
        ScanResult seen = new ScanResult();
        seen.SSID = hotspot.getSSID();
        // The phone's scan holds only the hotspot, so HomeNet in the list below cannot come from
        // the phone's own scan.
        shadowOf(wifi).setScanResults(Collections.singletonList(seen));

        // "1": the phone is on the terminal's hotspot, and a tap lists the networks the terminal sees.
        tapTheFoundTerminal("1");
        Activity networks = host.run(1500);
        assertEquals(TerminalNetworkListActivity.class, networks.getClass());
        assertTrue(AppHost.visibleTexts(networks).contains("HomeNet"));

        // "2" (from user management): a tap opens the terminal's settings in family mode.
        tapTheFoundTerminal("2");
        // The settings screen is already current after 100 ms, much sooner than the network list.
        Activity settings = host.run(100);
        assertEquals(PasswordBarcodeMaintenanceActivity.class, settings.getClass());
        // The serial reaches the settings screen as the SERIALNO extra, and this path also leaves
        // FamilyMode true.
        assertEquals(serial, settings.getIntent().getSerializableExtra("SERIALNO"));
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("FamilyMode", false));
    }

    /** Opens the terminal list for an operate code and taps the terminal once it is found. */
    private Activity tapTheFoundTerminal(String operateCode) {
        // The operate code travels as the OperateCode extra and decides what the tap on row 0
        // does.
        Activity list = host.start(new Intent(app, TerminalListActivity.class).putExtra("OperateCode", operateCode), -1);
        ListView rows = list.findViewById(R.id.listquery);
        // Polls in 50 ms steps, at most 100 times (5 s of host time), until the adapter exists and
        // has a row. If it never does, the getView call below fails the test.
        for (int i = 0; i < 100 && (rows.getAdapter() == null || rows.getAdapter().getCount() == 0); i++) {
            host.run(50);
        }
        // performItemClick needs a row view, so getView(0, null, rows) builds a fresh one for
        // position 0 with id 0.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        return list;
    }
}
