/*
 * Checks the launch order on a later start: the launcher activity is the splash screen, and after
 * 2500 ms of running the login screen is on top.
 */
package com.js.ac_orient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.js.activity.ApplicationEx;
import com.js.activity.LoginActivity;
import com.js.activity.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenLogin() {
        AppHost host = new AppHost();
        // a later start; the first run shows the guide first (LoginScreenTest)
        ApplicationEx.getInstance().setFirstRun(false);
        assertEquals(SplashScreenActivity.class, host.launch().getClass());
        assertEquals(LoginActivity.class, host.run(2500).getClass());
    }
}
