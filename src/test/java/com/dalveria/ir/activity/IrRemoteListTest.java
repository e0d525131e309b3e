/*
 * Exercises the remote list: opening the templates, adding a remote by model and by test, and
 * renaming and deleting from a long press or the edit screen. Adding by test runs in rounds. The
 * app sends frames on its own thread, the test waits for the shadow's cumulative transmission
 * count, and then it answers the round's dialog. A yes saves the remote; running out of rounds
 * offers the by-model screen instead. labels() reads the app's global remote list, whose order is
 * the list view's row order, so row positions and list indexes are used interchangeably.
 */
package com.dalveria.ir.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import com.dalveria.ir.ShadowConsumerIrManager;
import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The remotes list: the templates and added remotes, adding by model and by test, rename, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class IrRemoteListTest {

    /**
     * A new host per test resets the app's static instance and database.
     */
    private final AppHost host = new AppHost();

    /** From the start: the login screen's demo button opens the remotes. */
    private Activity openList() {
        // Set before launch so the launched activity already sees it.
        ApplicationEx.getInstance().setFirstRun(false);
        host.launch();
        // 2.5 s lets the launcher's work finish before the demo button is looked up.
        host.run(2500).findViewById(R.id.btnDemo).performClick();
        return host.run(100);
    }

    private static AlertDialog dialog() {
        // Re-read on every call, so after an item click that opens a second dialog, the next call
        // returns the new one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog and lets the app handle it. */
    private void answer(int button) {
        // The 100 ms afterwards lets the app handle the answer before the test looks again.
        dialog().getButton(button).performClick();
        host.run(100);
    }

    /** Waits for the send thread's transmissions (each test frame goes out twice) and its answer. */
    private void sent(int transmissions) throws InterruptedException {
        // The count is cumulative since the manager was built: round 2 waits for 2, round 1 for 4,
        // round 0 for 6.
        ShadowConsumerIrManager.transmissions(transmissions);
        host.run(100);
    }

    private static List<String> labels() {
        // Sized from the global list; each element is cast, so a remote of another type would fail
        // the test here.
        String[] labels = new String[ApplicationEx.getRemoteList().size()];
        for (int i = 0; i < labels.length; i++) {
            // The label is what the list rows show, so it serves to find a remote's row.
            labels[i] = ((IrFrameBuilder) ApplicationEx.getRemoteList().get(i)).label;
        }
        return Arrays.asList(labels);
    }

    /** Adds a remote by test, answering yes at round 2 and round 1. */
    private Activity addByTest(Activity list, String name) throws Exception {
        // The add key opens a first choice dialog; item 0 there and item 0 in the second dialog
        // lead to the by-test screen, whereas item 1 in the second leads to the by-model screen.
        list.findViewById(R.id.RightButton).performClick();
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(dialog()).clickOnItem(0);
        Activity test = host.run(100);
        ((EditText) test.findViewById(R.id.etDeviceName)).setText(name);
        // Starting the test sends round 2's frames; the yes answers come only after they are
        // recorded.
        test.findViewById(R.id.RightButton).performClick();
        sent(2);
        // Round 2 accepted, so the app goes on to round 1.
        answer(DialogInterface.BUTTON_POSITIVE);
        sent(4);
        // The second yes saves the remote and finishes the test screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        // host.current() is whatever follow() left on top after the test screen finished.
        return host.current();
    }

    @Test
    public void theListShowsTheTemplatesAndOpensTheAcOrTheFanScreen() {
        Activity list = openList();
        assertEquals(IRDevListActivity.class, list.getClass());
        // The first four entries are the built-in templates in this order; the other tests' rows
        // 0–3 depend on it.
        assertEquals(Arrays.asList("空调-标准型", "空调-舒适型", "空调-高级型", "电风扇"), labels().subList(0, 4));
        // The adapter shows exactly the global list, so a row number is a list index.
        assertEquals(labels().size(), ((ListView) list.findViewById(R.id.listquery)).getAdapter().getCount());

        ((ListView) list.findViewById(R.id.listquery)).performItemClick(null, 0, 0);
        Activity ac = host.run(100);
        assertEquals(IRCtrlMainActivity.class, ac.getClass());
        assertTrue(AppHost.visibleTexts(ac).contains("空调-标准型"));
        // Leaving the remote returns to the list through AppHost, which restores the list screen.
        ac.findViewById(R.id.LeftButton).performClick();
        host.run(100);
        ((ListView) list.findViewById(R.id.listquery)).performItemClick(null, 3, 3);
        assertEquals(ElectricFanMainActivity.class, host.run(100).getClass());
    }

    @Test
    public void aRemoteAddedByModelJoinsTheListWithItsModelsKind() {
        Activity list = openList();
        list.findViewById(R.id.RightButton).performClick();
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(dialog()).clickOnItem(1);
        Activity add = host.run(100);
        assertEquals(AddIRCtrlActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("Study");
        ((EditText) add.findViewById(R.id.etIrTypeName)).setText("RN01D/BG");
        // Saving shows a toast and returns to the list, both checked below.
        add.findViewById(R.id.RightButton).performClick();

        assertEquals("遥控器:Study[rn01d/bg]添加成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(IRDevListActivity.class, host.run(100).getClass());
        // rn01d/bg is in the second model group: wind type 1, key type 0
        IrFrameBuilder study = (IrFrameBuilder) ApplicationEx.getRemoteList().get(labels().indexOf("Study"));
        assertEquals(1, study.extended);
        assertEquals(0, study.variant);
        assertTrue(study.padding > 0);
    }

    @Test
    public void aRemoteAddedByTestIsSavedAfterTheUnitAnswers() throws Exception {
        Activity list = openList();
        Activity back = addByTest(list, "Bedroom");

        // round 2: cool at 26 °C; round 1: the key frame; each sent twice, as two 6-byte frames
        assertEquals(Arrays.asList("B24DBF40D02F", "B24DBF40D02F", "B24DBF40D02F", "B24DBF40D02F",
                "B24D6B94E01F", "B24D6B94E01F", "B24D6B94E01F", "B24D6B94E01F"), ShadowConsumerIrManager.frames());
        assertEquals("遥控器:Bedroom添加成功!", ShadowToast.getTextOfLatestToast());
        // The same list activity instance, not a new one, is back on top after saving.
        assertEquals(list, back);
        IrFrameBuilder bedroom = (IrFrameBuilder) ApplicationEx.getRemoteList().get(labels().indexOf("Bedroom"));
        assertEquals(1, bedroom.extended);
        assertEquals(1, bedroom.variant);
    }

    @Test
    public void whenNoRoundIsAnsweredTheByModelScreenIsOffered() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.RightButton).performClick();
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(dialog()).clickOnItem(0);
        Activity test = host.run(100);
        ((EditText) test.findViewById(R.id.etDeviceName)).setText("Hall");
        test.findViewById(R.id.RightButton).performClick();
        // Round 2 yes, then round 1 and round 0 no: 2, 4 and then 6 transmissions in all.
        sent(2);
        answer(DialogInterface.BUTTON_POSITIVE);
        sent(4);
        answer(DialogInterface.BUTTON_NEGATIVE);
        sent(6);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // round 0 sent its key frame; no round is left, so the by-model screen is offered
        assertEquals("B24D0FF0E01F", ShadowConsumerIrManager.frames().get(8));
        // Accepting the offer opens the by-model screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        Activity add = host.current();
        assertEquals(AddIRCtrlActivity.class, add.getClass());
        // The name typed on the test screen is carried over.
        assertEquals("Hall", ((EditText) add.findViewById(R.id.etDeviceName)).getText().toString());
        // Nothing was saved, because no round was answered yes.
        assertFalse(labels().contains("Hall"));
    }

    @Test
    public void aFailedSendAsksOnlyOnce() {
        // Started directly with request code -1, so no result goes back to any caller.
        AddIRCtrlWithTestActivity test = (AddIRCtrlWithTestActivity) host.start(
                new Intent(ApplicationEx.getInstance(), AddIRCtrlWithTestActivity.class), -1);
        // the send thread posts -1 for a failure and then 0, as it always does last
        test.handler.sendMessage(Message.obtain(test.handler, -1));
        test.handler.sendEmptyMessage(0);
        // Both messages are handled within the 100 ms, before the dialog count is read.
        host.run(100);
        // Two messages, one dialog: the closing 0 does not ask again after a failure.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aLongPressRenamesOrDeletesARemote() throws Exception {
        Activity list = addByTest(openList(), "Nursery");
        ListView rows = list.findViewById(R.id.listquery);
        int row = labels().indexOf("Nursery");
        // Calls the long-click listener directly with the row's own view, as a real long press
        // would.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(row, null, rows), row, row);
        // Item 0 is rename; it opens a dialog whose custom view is a single EditText.
        shadowOf(dialog()).clickOnItem(0);
        AlertDialog rename = dialog();
        ((EditText) shadowOf(rename).getView()).setText("Kid's room");
        answer(DialogInterface.BUTTON_POSITIVE);
        // The renamed remote keeps its position.
        assertEquals("Kid's room", labels().get(row));

        // Taken before deleting, so the adapter count can be compared afterwards.
        int count = labels().size();
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(row, null, rows), row, row);
        // Item 1 is delete, followed by a confirmation.
        shadowOf(dialog()).clickOnItem(1);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(labels().contains("Kid's room"));
        // The adapter shrinks with the global list, so the list view reflects the deletion.
        assertEquals(count - 1, rows.getAdapter().getCount());
    }

    @Test
    public void theEditScreenRenamesAndDeletesByName() throws Exception {
        addByTest(openList(), "Attic");
        int row = labels().indexOf("Attic");
        // The edit screen is started directly and uses the same row index as the remote list.
        Activity edit = host.start(new Intent(ApplicationEx.getInstance(), EditIRDevListActivity.class), -1);
        ((ListView) edit.findViewById(R.id.listquery)).performItemClick(null, row, row);
        // The item click opens the edit form for that remote, filled with its current name.
        Activity modi = host.run(100);
        assertEquals("Attic", ((EditText) modi.findViewById(R.id.etDeviceName)).getText().toString());
        ((EditText) modi.findViewById(R.id.etDeviceName)).setText("Guest room");
        // Saving the form returns to the remote list, which the next assertion checks.
        modi.findViewById(R.id.RightButton).performClick();
        Activity list = host.run(100);
        assertEquals(IRDevListActivity.class, list.getClass());
        // The rename kept the remote at the same row.
        assertEquals("Guest room", labels().get(row));

        // A fresh edit screen is started, because saving left the remote list on top.
        edit = host.start(new Intent(ApplicationEx.getInstance(), EditIRDevListActivity.class), -1);
        ((ListView) edit.findViewById(R.id.listquery)).performItemClick(null, row, row);
        // btnDelete asks for confirmation, answered yes.
        host.run(100).findViewById(R.id.btnDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(labels().contains("Guest room"));
    }
}
