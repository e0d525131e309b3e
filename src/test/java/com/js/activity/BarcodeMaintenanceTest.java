package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The terminal's appliances with their barcodes, and writing one. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeMaintenanceTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void theListShowsTheBarcodesAndATappedOneIsWritten() {
        // The serial is taken from the same terminal object the rule sets up, so the screen
        // addresses the appliances checked below.
        Intent intent = new Intent(app, PasswordBarcodeMaintenanceActivity.class).putExtra("REMOTEADDRESS", "127.0.0.1")
                .putExtra("REMOTEPORT", "20086").putExtra("SERIALNO", StandIns.terminal().serial);
        host.start(intent, 0).findViewById(R.id.rlRebind).performClick();
        Activity list = host.run(1500);
        assertTrue(AppHost.visibleTexts(list).containsAll(Arrays.asList("Living room", "AC0001", "Bedroom", "AC0002")));

        ListView rows = list.findViewById(R.id.listquery);
        // performItemClick needs a row view, so one is built from the adapter for position 1, the
        // Bedroom row with code AC0002.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        Activity write = host.run(100);
        EditText code = write.findViewById(R.id.etSerialNo);
        assertEquals("Bedroom", ((EditText) write.findViewById(R.id.etDeviceName)).getText().toString());
        assertEquals("AC0002", code.getText().toString());
        code.setText("AC0009");
        write.findViewById(R.id.RightButton).performClick();
        host.run(1000);

        // Appliance "2" is the Bedroom one, so this shows the edited code reached the terminal and
        // did not stay only in the form.
        assertEquals("AC0009", StandIns.terminal().appliance("2").code());
        assertEquals(app.getString(R.string.write_barcode) + app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }
}
