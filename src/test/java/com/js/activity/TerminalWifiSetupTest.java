/*
 * Walks a new terminal onto the home Wi-Fi under Robolectric. The main test goes from user
 * management to the serial-and-password screen, which configures the terminal's hotspot as a phone
 * network. Once the phone reports being on the hotspot, the app lists the networks the terminal
 * sees. A chosen WPA network with a valid password is then sent to the StandIns terminal, and the
 * flow ends at login. Other tests cover a short serial that is refused, a scanned serial that
 * moves on by itself, and a Wi-Fi-off broadcast that ends the join screen. connectPhoneTo fakes
 * the phone's connection, and enterPassword fills the app's password dialog.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandIns;

/** Putting a terminal on the home Wi-Fi: the serial screen, then joining the terminal's hotspot. */
@RunWith(RobolectricTestRunner.class)
public class TerminalWifiSetupTest {

    /**
     * A fixed serial for tests that don't read the StandIns terminal. Dropping its first
     * character, as the short-serial test does, makes it one character too short.
     */
    private static final String SERIAL = "AC20140715000000012345";

    @Rule
    public final StandIns standIns = new StandIns();

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void theTerminalJoinsAListedWifi() throws Exception {
        String serial = StandIns.terminal().serial;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The phone starts on HomeNet, and its scan holds only the terminal's hotspot, named
        // "nethome" plus the serial's last eight characters.
        connectPhoneTo("HomeNet", "192.168.1.20");
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "nethome" + serial.substring(serial.length() - 8);
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));

        // btnFourth on the user management screen opens the new-terminal setup.
        host.start(new Intent(app, UserManagementActivity.class), -1).findViewById(R.id.btnFourth).performClick();
        Activity input = host.runUntil(InputTerminalSerialnoPasswordActivity.class);
        assertEquals(app.getString(R.string.new_terminal_setup), ((TextView) input.findViewById(R.id.Title)).getText().toString());
        ((EditText) input.findViewById(R.id.etTerminalSerialNumber)).setText(serial);
        ((EditText) input.findViewById(R.id.etTerminalPassword)).setText("setup-pass");
        input.findViewById(R.id.RightButton).performClick();
        assertEquals(NewTerminalSetActivity.class, host.run(100).getClass());
        // The first configured network is the hotspot with the typed password. WifiConfiguration
        // keeps the SSID and pre-shared key inside double quotes, hence the quoted comparisons.
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"" + hotspot.SSID + "\"", joined.SSID);
        assertEquals("\"setup-pass\"", joined.preSharedKey);

        // The phone gets onto the terminal's hotspot; the next search round sees it.
        connectPhoneTo(hotspot.SSID, "192.168.31.100");
        // 2.5 s covers the next search round, which sees the phone on the hotspot and opens the
        // terminal's network list.
        TerminalNetworkListActivity networks = (TerminalNetworkListActivity) host.run(2500);
        ListView rows = networks.findViewById(R.id.listquery);
        // Waits up to 100 × 50 ms for the adapter to be set; the row count is not checked here.
        for (int i = 0; i < 100 && rows.getAdapter() == null; i++) {
            host.run(50);
        }
        // These three names come from the terminal's scan, since the phone's scan holds only the
        // hotspot.
        assertTrue(AppHost.visibleTexts(networks).containsAll(Arrays.asList("HomeNet", "Neighbour 5G", "Cafe")));
        // the open network's row, reused for a WPA one as the list does on scrolling, shows the lock
        View openRow = rows.getAdapter().getView(2, null, rows);
        assertEquals(View.GONE, openRow.findViewById(R.id.ivEncrypt).getVisibility());
        // Passing openRow as convertView shows that the adapter sets the lock icon's visibility on
        // every call. It does not keep the GONE left from the open network's row.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(1, openRow, rows).findViewById(R.id.ivEncrypt).getVisibility());

        // A WPA network: a password of the wrong length gets the app's message, a right one is sent.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        // "short" has five characters, so the dialog's message appears in place of a send.
        enterPassword("short");
        assertEquals(app.getString(R.string.wpa_encryption_mode_password_length),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The message is dismissed and the row tapped again, so enterPassword finds a fresh
        // password dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        enterPassword("neighbour-pass");
        host.run(1000);

        // After the send, the StandIns terminal reports Neighbour 5G as its connected network.
        assertEquals("Neighbour 5G", StandIns.terminal().connectedWifi());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.prompt17), shadowOf(done).getMessage().toString());
        // Confirming the final dialog leads to LoginActivity.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, host.run(100).getClass());
    }

    @Test
    public void aShortSerialIsRefusedWithTheAppsMessage() {
        Activity input = host.start(new Intent(app, InputTerminalSerialnoPasswordActivity.class), -1);
        EditText serial = input.findViewById(R.id.etTerminalSerialNumber);
        serial.setText(SERIAL.substring(1));
        input.findViewById(R.id.RightButton).performClick();
        host.run(100);

        assertEquals(app.getString(R.string.prompt_input_bottom_sn_error), ShadowToast.getTextOfLatestToast());
        // The wrong serial is cleared from the field, and the input screen stays current.
        assertEquals("", serial.getText().toString());
        assertEquals(input, host.current());
    }

    @Test
    public void aScannedSerialGoesOnByItself() {
        // The phone plays any sound file; Robolectric's player must be told it can.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Activity input = host.start(new Intent(app, InputTerminalSerialnoPasswordActivity.class), -1);
        input.findViewById(R.id.btnScanningEquipment).performClick();
        host.run(100);
        CaptureActivity capture = (CaptureActivity) host.current();
        // handleDecode is handed a QR result carrying SERIAL, as if the camera had read it. No
        // password is typed and no button is pressed.
        capture.handleDecode(new com.google.a.l(new Result(SERIAL, null, null, BarcodeFormat.QR_CODE)), null);

        // 300 ms lets the capture screen return the serial and the input screen move on to
        // NewTerminalSetActivity by itself.
        Activity next = host.run(300);
        assertEquals(NewTerminalSetActivity.class, next.getClass());
        assertEquals(SERIAL, next.getIntent().getSerializableExtra("SERIALNO"));
    }

    private void connectPhoneTo(String ssid, String ip) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // SSID and address go into one WifiInfo, which the WifiManager shadow returns as the
        // current connection.
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Types into the open password dialog and presses its confirm button. */
    private void enterPassword(String password) {
        // The latest dialog is the one the row tap opened, and its custom view is the password
        // EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 100 ms lets the click handling run and any answer dialog appear.
        host.run(100);
    }

    @Test
    public void wifiTurnedOffEndsTheJoin() {
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "nethome" + SERIAL.substring(SERIAL.length() - 8);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));
        Intent intent = new Intent(app, NewTerminalSetActivity.class).putExtra("SERIALNO", SERIAL)
                .putExtra("VERSION", "1.0").putExtra("PASSWORD", "12345678");
        // The join screen is started directly with serial, version and password extras, with the
        // hotspot in the scan list.
        Activity join = host.start(intent, 0);

        // A WIFI_STATE_CHANGED broadcast with the disabled state is enough to make the join screen
        // finish.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        host.run(100);

        assertTrue(join.isFinishing());
    }
}
