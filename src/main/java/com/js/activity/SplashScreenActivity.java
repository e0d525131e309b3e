/*
 * Chooses the app's first screen from the first-run flag in ApplicationEx. A first launch shows
 * the help pager. Later launches show the splash layout and post message 0 to a new SplashHandler.
 */
package com.js.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.js.ac_orient.R;
import com.js.calendar.adapter.HelpPageAdapter;

/**
 * The launcher screen. It shows the splash layout and sends SplashHandler message 0, which opens
 * the login screen after 2 s; on the first run it shows the help pages instead.
 */
public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before either setContentView call, because a window feature cannot be
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On the first run the help pages come first; the button on their last page opens the
        // login screen (HelpPageAdapter).
        if (ApplicationEx.getInstance().isFirstRun()) {
            // The flag is cleared before the pages are shown, so even if the user leaves them
            // early, the next launch goes to the splash.
            ApplicationEx.getInstance().setFirstRun(false);
            setContentView(R.layout.help_guide);
            ((ViewPager) findViewById(R.id.vpHelp)).setAdapter(new HelpPageAdapter(this));
        } else {
            setContentView(R.layout.splash);
            new SplashHandler(this).sendEmptyMessage(0);
        }
    }
}
