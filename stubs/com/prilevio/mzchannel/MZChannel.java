package com.prilevio.mzchannel;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Stand-in for the Meizu channel SDK: it only logs what the core hands it.
 */
public class MZChannel {
    private static final String TAG = "MZChannel";

    public static void attachBaseContext(Application application) {
        Log.d(TAG, "attachBaseContext");
    }

    public static void onLowMemory() {
        Log.d(TAG, "onLowMemory");
    }

    public static void onTrimMemory(int level) {
        Log.d(TAG, "onTrimMemory " + level);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged " + newConfig.orientation);
    }
}
