/*
 * Runs the IR air-conditioner screen with Robolectric's consumer-IR shadow recording what gets
 * sent. openAirConditioner clears the first-run flag, launches the app, presses the demo button
 * and opens the first list item. The first test pages through the voice prompt and checks that
 * ticking don't-show-again lets the voice key act at once. The second test changes the recognition
 * sample rate in IsrPreferenceActivity and reads it back from shared preferences. The recognised
 * phrase is a system property, and it is cleared after each test so it cannot carry into the next
 * one.
 */
package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.ListPreference;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveria.ir.ShadowConsumerIrManager;
import com.dalveria.ir.activity.IRCtrlMainActivity;
import com.iflytek.speech.SpeechRecognizer;
import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The voice prompt pages and the recognition settings of the IR air-conditioner screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class VoicePromptTest {

    private final AppHost host = new AppHost();

    @After
    public void forgetPhrase() {
        System.clearProperty(SpeechRecognizer.PHRASE);
    }

    private Activity openAirConditioner() {
        // First-run is cleared before the launch, so the 2.5 s run ends on the screen that has
        // btnDemo.
        ApplicationEx.getInstance().setFirstRun(false);
        host.launch();
        host.run(2500).findViewById(R.id.btnDemo).performClick();
        ((ListView) host.run(100).findViewById(R.id.listquery)).performItemClick(null, 0, 0);
        return host.run(100);
    }

    @Test
    public void promptPagesTurnAndDontShowAgainSticks() throws Exception {
        System.setProperty(SpeechRecognizer.PHRASE, "turn on the air conditioner");
        Activity ac = openAirConditioner();
        ac.findViewById(R.id.btnVoice).performClick();
        Activity prompt = host.run(100);
        String[] pages = prompt.getResources().getStringArray(R.array.speech_recognition_indication_array);
        TextView page = (TextView) prompt.findViewById(R.id.tvVoiceRecoPrompt);
        // Prev on the first page stays on page 0.
        prompt.findViewById(R.id.btnPrevPage).performClick();
        assertEquals(pages[0], page.getText().toString());
        // Pressing Next as many times as there are pages stops on the last page and does not wrap,
        // as the next check shows.
        for (int i = 0; i < pages.length; i++) {
            prompt.findViewById(R.id.btnNextPage).performClick();
        }
        assertEquals(pages[pages.length - 1], page.getText().toString());
        prompt.findViewById(R.id.btnPrevPage).performClick();
        assertEquals(pages[pages.length - 2], page.getText().toString());

        // Close leaves without listening; with the box ticked the voice key listens at once
        prompt.findViewById(R.id.cbCloseVoiceRecoPrompt).performClick();
        prompt.findViewById(R.id.RightButton).performClick();
        assertTrue(host.run(300) instanceof IRCtrlMainActivity);
        // No IR frame after Close, so the prompt did not start listening.
        assertEquals(0, ShadowConsumerIrManager.frames().size());
        ac.findViewById(R.id.btnVoice).performClick();
        assertTrue(host.run(300) instanceof IRCtrlMainActivity);
        // The second press skips the prompt, hears the set phrase and makes transmissions(1)
        // report exactly 1.
        assertEquals(1, ShadowConsumerIrManager.transmissions(1));
    }

    @Test
    public void theChosenSampleRateIsKeptWhereTheVoiceScreenReadsIt() {
        Activity ac = openAirConditioner();
        shadowOf(ac).clickMenuItem(Menu.FIRST);
        IsrPreferenceActivity settings = (IsrPreferenceActivity) host.run(100);
        ListPreference rate = (ListPreference) settings.findPreference(settings.getString(R.string.preference_key_isr_rate));
        // The rate starts at 16 kHz.
        assertEquals("16 kHz", rate.getSummary().toString());
        // Row 0 of the preference list is the rate. Choice 0 is 8 kHz, stored as rate8k under
        // isr_rate.
        settings.getListView().performItemClick(null, 0, 0);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(0);
        // the preference then closes its dialog through the dialog window's queue, which
        // Robolectric leaves unattached: close it as the phone does
        choices.dismiss();
        host.run(100);

        assertEquals("8 kHz", rate.getSummary().toString());
        // The value lands in the package-named preferences, the file the test expects the voice
        // screen to read.
        assertEquals("rate8k", ac.getSharedPreferences(ac.getPackageName(), 0).getString("isr_rate", null));
    }
}
