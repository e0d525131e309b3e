/*
 * Drives the air-conditioner and fan screens through AppHost and checks the infrared frames that
 * the shadow recorded, as hex strings. open goes from the launcher through the demo login to one
 * row of the remote list. press clicks a key and then waits for one more transmission than the
 * count seen so far. Keys that only select what the plus and minus keys change are clicked without
 * waiting, because they send nothing. Later checks also reopen a template to confirm that the
 * state fields each remote keeps survive leaving its screen.
 */
package com.dalveria.ir.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveria.ir.ShadowConsumerIrManager;
import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The air-conditioner and fan screens: each key sends the frame IrFrameBuilder computes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class IrControlTest {

    /**
     * A new host per test resets the app's static instance and database before anything is
     * launched.
     */
    private final AppHost host = new AppHost();
    /**
     * The running total of transmissions seen in this test; JUnit builds a fresh instance per
     * test, so it starts at 0 like the shadow's list.
     */
    private int sent;

    /** From the start through the login screen's demo button to the remote in row `row`. */
    private Activity open(int row) {
        // Set before launch so the launched activity already sees it.
        ApplicationEx.getInstance().setFirstRun(false);
        host.launch();
        // 2.5 s of real and looper time passes before the demo button is looked up on whatever
        // screen is then on top.
        host.run(2500).findViewById(R.id.btnDemo).performClick();
        ((ListView) host.run(100).findViewById(R.id.listquery)).performItemClick(null, row, row);
        // The 100 ms lets the item click's startActivity run, so the remote screen is on top when
        // it is returned.
        return host.run(100);
    }

    /** Clicks a view and waits for the transmission it makes. */
    private void press(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // After three presses sent is 3, so the fourth waits for at least 4; storing the returned
        // count rather than n absorbs any extra transmission a key made.
        sent = ShadowConsumerIrManager.transmissions(sent + 1);
        // Lets the main looper handle whatever the send thread posted back before the next key.
        host.run(100);
    }

    /** Each frame as a 6-byte frame is sent: twice. */
    private static List<String> twice(String... frames) {
        // Order is kept, so twice("A", "B") gives A, A, B, B: the same shape as the recorded list
        // when each frame appears twice.
        List<String> list = new ArrayList<>();
        for (String frame : frames) {
            list.add(frame);
            list.add(frame);
        }
        return list;
    }

    @Test
    public void powerCoolTemperatureWindAndTimerEachSendTheirFrame() throws Exception {
        // Row 0 is the standard air-conditioner template.
        IRCtrlMainActivity ac = (IRCtrlMainActivity) open(0);
        press(ac, R.id.RightButton);
        press(ac, R.id.im_menu2);
        press(ac, R.id.bt_min);
        press(ac, R.id.bt_min);
        // Choosing the wind setting sends nothing; the next bt_min then lowers the wind rather
        // than the temperature.
        ac.findViewById(R.id.tv_set_wind).performClick();
        press(ac, R.id.bt_min);
        // Likewise the timer key only selects what bt_add changes, with no transmission of its
        // own.
        ac.findViewById(R.id.im_menu_timer).performClick();
        press(ac, R.id.bt_add);
        press(ac, R.id.bt_add);
        press(ac, R.id.bt_add);

        // on (auto), cool, 25 and 24 °C, high wind, then the timer at 0.5, 1 and 1.5 h
        assertEquals(twice("B24D1FE0D827", "B24DBF40D02F", "B24DBF40C03F", "B24DBF4040BF", "B24D3FC040BF",
                "B24D21DE407F", "B24D23DC407F", "B24D25DA407F"), ShadowConsumerIrManager.frames());
        // Three bt_add presses give 1.5 h, which the status line shows.
        assertEquals("\t\t定时1.5小时后关机",
                ((TextView) ac.findViewById(R.id.tvAirConditionState)).getText().toString());
    }

    @Test
    public void optionsAndDialogsSendTheirKeysAndTheStateIsKept() throws Exception {
        // Row 2 is the advanced template.
        IRCtrlMainActivity ac = (IRCtrlMainActivity) open(2);
        press(ac, R.id.tvIRMenu1);
        press(ac, R.id.tvIRMenu2);
        press(ac, R.id.tvIRMenu3);
        // This option opens a choice dialog instead of sending, so it is not a press.
        ac.findViewById(R.id.tvIRMenu4).performClick();
        AlertDialog direction = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the first direction sends at once; the wait follows before the dialog is
        // confirmed.
        shadowOf(direction).clickOnItem(0);
        sent = ShadowConsumerIrManager.transmissions(sent + 1);
        // The positive button must close the dialog without sending, which the next assertion
        // checks.
        direction.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);
        assertFalse(direction.isShowing());

        ac.findViewById(R.id.tvIRMenu5).performClick();
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 is refused outside auto and heat modes: a toast and no transmission, so there is
        // nothing to wait for.
        shadowOf(more).clickOnItem(2);
        assertEquals("电辅热功能只在自动和制热模式下有效.", ShadowToast.getTextOfLatestToast());
        shadowOf(more).clickOnItem(0);
        sent = ShadowConsumerIrManager.transmissions(sent + 1);
        host.run(100);
        shadowOf(more).clickOnItem(4);
        sent = ShadowConsumerIrManager.transmissions(sent + 1);
        host.run(100);

        // ECO, turbo, swing, up-down swing, purify, then power saving as the 12-byte state frame
        List<String> frames = twice("B946F50A24DB", "B946F50A01FE", "B946F50A09F6", "B946F50A04FB",
                "B946F50A41BE", "B24DBF40D02F");
        // Added once, unlike the entries built by twice.
        frames.add("D566800000BB");
        assertEquals(frames, ShadowConsumerIrManager.frames());

        // Leaving and reopening row 2 checks that the state fields outlived the screen.
        ac.findViewById(R.id.LeftButton).performClick();
        Activity list = host.run(100);
        ((ListView) list.findViewById(R.id.listquery)).performItemClick(null, 2, 2);
        IRCtrlMainActivity again = (IRCtrlMainActivity) host.run(100);
        // The fields of the reopened screen's irState, read directly.
        assertEquals(Arrays.asList(1, 2, 1, 1, 1), Arrays.asList(again.irState.mode, again.irState.encoding,
                again.irState.repeat, again.irState.frameS, again.irState.frameF));
        again.findViewById(R.id.LeftButton).performClick();
        ((ListView) host.run(100).findViewById(R.id.listquery)).performItemClick(null, 0, 0);
        // each template keeps its own state: the standard one has no swing and no power saving
        IRCtrlMainActivity standard = (IRCtrlMainActivity) host.run(100);
        // The options set on the advanced template did not leak into the standard one.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(standard.irState.frameS, standard.irState.repeat));
    }

    @Test
    public void windAtTheSameLevelKeepsSmartWind() throws Exception {
        // Row 1 is the comfort template.
        IRCtrlMainActivity ac = (IRCtrlMainActivity) open(1);
        press(ac, R.id.RightButton);
        press(ac, R.id.im_menu2);
        ac.findViewById(R.id.tvIRMenu5).performClick();
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 sends before the dialog is confirmed, so the wait sits between the click and the
        // positive button.
        shadowOf(more).clickOnItem(1);
        sent = ShadowConsumerIrManager.transmissions(sent + 1);
        more.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);
        ac.findViewById(R.id.tv_set_wind).performClick();
        press(ac, R.id.bt_add);

        // Entries 0–5 are power, mode and the dialog option, two each, so entry 6 is the wind
        // press; it matches the cool frame sent earlier, so the wind change left the frame
        // unchanged.
        assertEquals("B24DBF40D02F", ShadowConsumerIrManager.frames().get(6));
        assertEquals(1, ac.irState.frameL);
    }

    @Test
    public void eachFanKeySendsItsNineByteFrame() throws Exception {
        // Row 3 is the fan template.
        Activity fan = open(3);
        for (int id : new int[] {R.id.RightButton, R.id.ivInc, R.id.ivDec, R.id.flWindClass, R.id.flMute,
                R.id.flShakeHead, R.id.flFixedTime}) {
            // Fan keys are pressed in the list's order, so the expected frames follow it.
            press(fan, id);
        }
        // 80 7F, then the key's code and its complement twice: keys 4, 8, 44, 16, 49, 20 and 12
        assertEquals(Arrays.asList("807FC03FC03F", "807FE01FE01F", "807FD22DD22D", "807FF00FF00F",
                "807F0AF50AF5", "807FC837C837", "807FD02FD02F"), ShadowConsumerIrManager.frames());
    }
}
