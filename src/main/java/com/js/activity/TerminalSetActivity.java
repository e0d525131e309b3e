/*
 * Declares an activity with no behavior beyond the platform defaults.
 */
package com.js.activity;

import android.app.Activity;

public class TerminalSetActivity extends Activity {
}
