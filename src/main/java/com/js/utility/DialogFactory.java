/*
 * Activity holding static connection and busy flags, a shared static Context and a DialogHandler
 * bound to this instance.
 */
package com.js.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class DialogFactory extends Activity{
	public static boolean connected = false;
	public static boolean busy = false;
	public static Context context = null;
	Handler handler = new DialogHandler(this);
	
}
