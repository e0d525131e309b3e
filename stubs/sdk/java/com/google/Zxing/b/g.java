package com.google.Zxing.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the inactivity timer of the barcode-reader client the app embeds (outside code): it
 * closes the capture screen when nothing has been scanned for five minutes.
 */
public final class g {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable finisher;

	public g(final Activity activity) {
		finisher = new Runnable() {
			public void run() {
				activity.finish();
			}
		};
		a();
	}

	/** Starts the five minutes again. */
	public void a() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	/** Stops the timer for good. */
	public void b() {
		handler.removeCallbacks(finisher);
	}
}
