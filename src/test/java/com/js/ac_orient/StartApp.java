/*
 * Runs the app once under Robolectric with native graphics: StandIns.start() comes first, then
 * AppHost launches the launcher activity and lets it run for start.millis. Whatever activity is on
 * top afterwards has its texts printed to standard output and is drawn to a PNG.
 */
package com.js.ac_orient;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): opens the launcher activity, lets the app run by itself for
 * -Dstart.millis (3000 by default), then prints the texts of the screen it ends on and draws it
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        standin.StandIns.start();
        AppHost host = new AppHost();
        host.launch();
        // Long.getLong reads the system property, so an absent or unparsable start.millis gives
        // 3000.
        Activity screen = host.run(Long.getLong("start.millis", 3000L));
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        AppHost.writePng(screen, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
