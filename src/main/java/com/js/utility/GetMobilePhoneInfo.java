/*
 * Activity that declares only an ActivityManager field and a string key constant, with no methods.
 */
package com.js.utility;

import android.app.Activity;
import android.app.ActivityManager;

public class GetMobilePhoneInfo extends Activity{
    private ActivityManager activityManager = null;
    private static String MEMORYIPROCESS_KEY = "AM_MEMORYIPROCESS";

}
