/*
 * Robolectric tests that drive the air conditioner remote screen by voice, with the recognizer fed
 * a phrase through a system property and sent IR frames recorded by ShadowConsumerIrManager.
 * AppHost launches the app, and host.run takes a time in milliseconds and returns the current
 * activity, so each step waits and then reads the screen it reached. The helpers reach the remote
 * through the demo login and then speak one phrase per call.
 */
package com.dalveria.ir.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveria.ir.ShadowConsumerIrManager;
import com.iflytek.speech.SpeechRecognizer;
import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.activity.SpeechRecognitionIndicatorActivity;
import com.js.activity.TransparentDialog;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Voice control of the IR air conditioner: a phrase heard becomes a change of the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class VoiceControlTest {

    /**
     * JUnit builds a new test instance for each test method, so every test starts with its own
     * host.
     */
    private final AppHost host = new AppHost();

    @After
    public void forgetPhrase() {
        // System properties live for the whole JVM, so a phrase left set would be heard again by
        // the next test.
        System.clearProperty(SpeechRecognizer.PHRASE);
    }

    /** From the start through the login screen's demo button to the first air conditioner. */
    private IRCtrlMainActivity openAirConditioner() {
        // Marked as already run so that launching shows the login screen rather than a first-run
        // path.
        ApplicationEx.getInstance().setFirstRun(false);
        host.launch();
        host.run(2500).findViewById(R.id.btnDemo).performClick();
        ((ListView) host.run(100).findViewById(R.id.listquery)).performItemClick(null, 0, 0);
        return (IRCtrlMainActivity) host.run(100);
    }

    /** Presses the voice key, goes on from the prompt screen, and the phrase is heard. */
    private void say(IRCtrlMainActivity ac, String phrase) {
        // Set before the click, because the recognizer reads the phrase when listening starts.
        System.setProperty(SpeechRecognizer.PHRASE, phrase);
        ac.findViewById(R.id.btnVoice).performClick();
        Activity prompt = host.run(100);
        assertTrue(prompt instanceof SpeechRecognitionIndicatorActivity);
        prompt.findViewById(R.id.LeftButton).performClick();
        host.run(300);
        // Once a phrase is heard the screen drops its dialog, so a stale one would mean the
        // utterance never ended.
        assertNull(ac.voiceDialog);
    }

    @Test
    public void spokenCommandsChangeTheRemoteAndSendItsFrameWhenOn() throws Exception {
        IRCtrlMainActivity ac = openAirConditioner();
        say(ac, "fan mode");
        // Fan mode gives encoding 5 and scroll mode 1 but sends nothing while the remote is still
        // off.
        assertEquals(Arrays.asList(5, 1), Arrays.asList(ac.irState.encoding, ac.scrollMode));
        assertEquals(0, ShadowConsumerIrManager.frames().size());
        say(ac, "turn on the air conditioner in cool mode");
        say(ac, "24 degrees");
        say(ac, "High wind please");
        ShadowConsumerIrManager.transmissions(4);
        say(ac, "open the window");

        // on in fan mode, then cool, 24 °C and high wind, each frame sent twice; the unknown
        // phrase sent nothing
        assertEquals(Arrays.asList("B24DBF40E41B", "B24DBF40E41B", "B24DBF40D02F", "B24DBF40D02F", "B24DBF4040BF",
                "B24DBF4040BF", "B24D3FC040BF", "B24D3FC040BF"), ShadowConsumerIrManager.frames());
        // The remote ends in mode 1, encoding 2, header code 24 from the spoken degrees, protocol
        // 3 and scroll mode 0.
        assertEquals(Arrays.asList(1, 2, 24, 3, 0), Arrays.asList(ac.irState.mode, ac.irState.encoding,
                ac.irState.headerCode, ac.irState.protocol, ac.scrollMode));
    }

    @Test
    public void listeningStopsOnConfirmOrCancelAndGivesUpAfterTwelveSilentSeconds() throws Exception {
        IRCtrlMainActivity ac = openAirConditioner();
        // With the prompt closed, the voice key opens the dialog directly and skips the prompt
        // screen used by say.
        ApplicationEx.getInstance().setCloseVoiceRecoPrompt(true);
        ac.findViewById(R.id.btnVoice).performClick();
        host.run(100);
        // the dialog shows what the screen gave it; Confirm ends the utterance, so nothing more is heard
        assertEquals("Custom title", ((TextView) ac.voiceDialog.findViewById(R.id.title)).getText().toString());
        AlertDialog hearing = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hearing.isShowing());
        ac.voiceDialog.findViewById(R.id.positiveButton).performClick();
        host.run(100);
        assertFalse(hearing.isShowing());
        ac.voiceDialog.findViewById(R.id.negativeButton).performClick();
        // Cancel clears both the dialog and the timer within 1200 ms.
        host.run(1200);
        assertNull(ac.voiceDialog);
        assertNull(ac.listenTimer);

        ac.findViewById(R.id.btnVoice).performClick();
        TransparentDialog listening = ac.voiceDialog;
        host.run(6000);
        assertTrue(listening.isShowing());
        // The 6000 and 7000 ms waits total 13 seconds, which is past the twelve silent seconds, so
        // the dialog is shown at the first check and closed at the second.
        host.run(7000);
        assertFalse(listening.isShowing());
        assertNull(ac.listenTimer);
        assertEquals(0, ShadowConsumerIrManager.frames().size());
    }
}
