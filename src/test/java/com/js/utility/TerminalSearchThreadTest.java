package com.js.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.js.activity.ApplicationEx;
import com.js.xml.XmlMessageBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class TerminalSearchThreadTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void broadcastFindsTheTerminalAndStoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        TerminalSearchThread search = new TerminalSearchThread(app, handler, null,
                XmlMessageBuilder.buildPingRequest("", "", "CMD_DEVICE_SCAN"));
        search.start();
        // Polls for at most 200 rounds of 50 ms, which is 10 seconds; each round idles the main
        // looper so the handler receives what the search thread posted.
        for (int i = 0; i < 200 && codes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        search.stopSearch();
        search.join(10000);

        // If nothing arrived in time, codes is empty and get(0) throws, which fails the test.
        assertEquals(Integer.valueOf(0), codes.get(0));
        List<Map<String, String>> terminals = ApplicationEx.loadTerminalList(app);
        assertEquals(1, terminals.size());
        assertEquals(StandIns.terminal().serial, terminals.get(0).get("SERIAL"));
        assertEquals("127.0.0.1", terminals.get(0).get("RemoteAddress"));
        assertEquals("20086", terminals.get(0).get("RemotePort"));
    }
}
