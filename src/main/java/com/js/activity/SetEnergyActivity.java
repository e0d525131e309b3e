package com.js.activity;

import android.app.Activity;

/**
 * Opened by the "Settings" button of the charge calendars (TodayChargeActivity and
 * TotalChargeActivity). Nothing in the code says what it sets, so it holds nothing yet.
 */
public class SetEnergyActivity extends Activity {
}
