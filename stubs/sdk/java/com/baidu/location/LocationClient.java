package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the outside location SDK's client (see README). It locates nothing: start()
 * reports, on the main thread, the city that the setting "location.city" gives.
 */
public final class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;
    private boolean started;

    /**
     * The context goes unused here, while the SDK's client needs it to run its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation(System.getProperty("location.city"));
        mainHandler.post(new Runnable() {
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
