/*
 * Runs every device test twice through the parameterized runner, with familyMode true and then
 * false, so the same screens are driven over the home network and over the cloud. Each test signs
 * in through AppHost, opens DeviceListActivity and waits for its adapter. It then moves through
 * the edit list, add, rename and delete screens, comparing the rows with the appliances
 * StandIns.terminal() holds. backTo() checks which screen is on top after one closes, and names()
 * reads the texts of list rows.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The device jobs, each in the home network (through the terminal stand-in) and in the cloud
 * (through the cloud stand-in): list, edit list, add, rename, delete. Each starts at the device
 * list with what a terminal pick or a login leaves behind.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DevicesTest {

    /**
     * Each row becomes one constructor call, and the name puts the mode into the test's display
     * name.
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
     * The list opened first, kept so the delete test can tell a newly started list from the one it
     * began on.
     */
    private DeviceListActivity firstList;

    public DevicesTest(boolean familyMode) {
        this.familyMode = familyMode;
    }

    @Test
    public void listShowsEachApplianceOnlineAndATapOpensIt() {
        DeviceListActivity list = openList();
        assertEquals(Arrays.asList("Living room", "Bedroom"), names(list.listView, R.id.info1));
        // A row view built from the adapter for position 1 (Bedroom); its icon must have been
        // created from the online drawable.
        ImageView icon = list.listView.getAdapter().getView(1, null, list.listView).findViewById(R.id.imgOnline);
        assertEquals(R.drawable.on_line, shadowOf(icon.getDrawable()).getCreatedFromResId());

        shadowOf(list.listView).performItemClick(1);
        host.run(300);
        // Tapping row 1 stores channel "2", the Bedroom appliance, and the main screen opens.
        assertEquals("2", ApplicationEx.getInstance().getApplianceChannelId());
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void editListNamesEachAppliance() {
        EditDeviceActivity edit = openEditList();
        assertEquals(Arrays.asList("Device1", "Device2"), names(edit.listView, R.id.title));
        assertEquals(Arrays.asList("Living room", "Bedroom"), names(edit.listView, R.id.info2));
        // The edit screen's back button carries the title of the list it came from.
        assertEquals("Device list", ((TextView) edit.findViewById(R.id.LeftButton)).getText().toString());
    }

    @Test
    public void addedApplianceJoinsBothLists() {
        EditDeviceActivity edit = openEditList();
        edit.findViewById(R.id.RightButton).performClick();
        AddDeviceActivity add = (AddDeviceActivity) host.run(100);
        add.deviceNameInput.setText("Study");
        add.serialNumberInput.setText("AC0003");
        add.findViewById(R.id.RightButton).performClick();
        // Lets the app run until the form closes, then checks the toast it left.
        host.until(add::isFinishing);
        assertEquals("Add device succeeded", ShadowToast.getTextOfLatestToast());

        backTo(edit);
        // The new row may appear only after the list reloads, so it is waited for and not read at
        // once.
        host.until(() -> names(edit.listView, R.id.info2).contains("Study"));
        // Appliance "3" is the next channel after the two the terminal starts with.
        assertEquals("Study", StandIns.terminal().appliance("3").name());
        edit.findViewById(R.id.LeftButton).performClick();
        DeviceListActivity list = backTo(DeviceListActivity.class);
        assertEquals(Arrays.asList("Living room", "Bedroom", "Study"), names(list.listView, R.id.info1));
    }

    @Test
    public void automaticCodeAddsTheAppliancesInReachThenNamesTheErrorWhenNoneIsLeft() {
        EditDeviceActivity edit = openEditList();
        // Automatic code pairs the first appliance in reach under the name Study; the form closing
        // marks success.
        host.until(addAutomatically(edit, "Study")::isFinishing);
        backTo(edit);
        host.until(() -> names(edit.listView, R.id.info2).contains("Study"));
        assertEquals("Study", StandIns.terminal().appliance("3").name());

        // the second one in reach pairs too; after it none is left
        host.until(addAutomatically(edit, "Den")::isFinishing);
        backTo(edit);
        addAutomatically(edit, "Hall");
        // A third try finds none left; String.valueOf turns a missing toast into "null" rather
        // than throwing, so the wait can poll before any toast exists.
        host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("[2003]"));
        assertEquals("No new air conditioner answered the terminal[2003]", ShadowToast.getTextOfLatestToast());
    }

    /** The add screen from the edit list, its automatic code on, and a tap on confirm. */
    private AddDeviceActivity addAutomatically(EditDeviceActivity edit, String name) {
        edit.findViewById(R.id.RightButton).performClick();
        AddDeviceActivity add = (AddDeviceActivity) host.run(100);
        add.autoCodeCheckBox.setChecked(true);
        add.deviceNameInput.setText(name);
        add.findViewById(R.id.RightButton).performClick();
        return add;
    }

    @Test
    public void renamedApplianceShowsItsTrimmedName() {
        EditDeviceActivity edit = openEditList();
        shadowOf(edit.listView).performItemClick(0);
        ModifyDeviceNameActivity rename = (ModifyDeviceNameActivity) host.run(100);
        assertEquals("Living room", rename.deviceNameInput.getText().toString());
        // Padding around the name checks that it is trimmed before being sent: the terminal stores
        // "Den".
        rename.deviceNameInput.setText("  Den  ");
        rename.findViewById(R.id.RightButton).performClick();
        host.until(rename::isFinishing);
        assertEquals("The device was renamed", ShadowToast.getTextOfLatestToast());
        assertEquals("Den", StandIns.terminal().appliance("1").name());

        backTo(edit);
        assertEquals(Arrays.asList("Den", "Bedroom"), names(edit.listView, R.id.info2));
        edit.findViewById(R.id.LeftButton).performClick();
        DeviceListActivity list = backTo(DeviceListActivity.class);
        assertEquals(Arrays.asList("Den", "Bedroom"), names(list.listView, R.id.info1));
    }

    @Test
    public void deletedApplianceLeavesTheList() {
        EditDeviceActivity edit = openEditList();
        shadowOf(edit.listView).performItemClick(1);
        ModifyDeviceNameActivity rename = (ModifyDeviceNameActivity) host.run(100);
        rename.findViewById(R.id.btnDeleteDevice).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Delete this device?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting ends on a new DeviceListActivity, so the wait needs a list other than firstList
        // whose adapter is already set.
        host.until(() -> host.current() instanceof DeviceListActivity && host.current() != firstList
                && ((DeviceListActivity) host.current()).listView.getAdapter() != null);
        assertEquals("The device was deleted", ShadowToast.getTextOfLatestToast());

        DeviceListActivity list = (DeviceListActivity) host.current();
        assertEquals(Arrays.asList("Living room"), names(list.listView, R.id.info1));
        assertNull(StandIns.terminal().appliance("2"));
    }

    /** The device list, after what a terminal pick or a login stores, made by the app's own calls. */
    private DeviceListActivity openList() {
        // Stores either the terminal pick or the login, by mode, which the list then reads.
        host.signIn(familyMode);

        DeviceListActivity list = (DeviceListActivity) host.start(new Intent(app, DeviceListActivity.class), 0);
        host.until(() -> list.listView.getAdapter() != null);
        firstList = list;
        return list;
    }

    private EditDeviceActivity openEditList() {
        openList().findViewById(R.id.RightButton).performClick();
        return (EditDeviceActivity) host.run(100);
    }

    /**
     * What the phone does when the screen on top has closed: the one below comes back and is
     * resumed.
     */
    private <T extends Activity> T backTo(T below) {
        // One run lets the finished screen go and the one below resume before the top is compared.
        host.run(100);
        assertEquals(below, host.current());
        return below;
    }

    /**
     * For when the screen below is not at hand: after a run, the top must be a DeviceListActivity
     * or Class.cast throws ClassCastException, and backTo then runs and checks it again.
     */
    private DeviceListActivity backTo(Class<DeviceListActivity> type) {
        host.run(100);
        return backTo(type.cast(host.current()));
    }

    /** The texts the list's rows show in one of their views. */
    static List<String> names(ListView listView, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = listView.getAdapter();
        // A null adapter yields an empty list rather than a NullPointerException; each row is
        // built fresh with no recycled view.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, listView).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
