/*
 * Tests keep each line's first word as the call's name.
 */
package com.prilevio.tj;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the tracking SDK: it only logs what the core hands it.
 */
public class GMTj {
    private static final String TAG = "GMTj";

    public static void initInApplication(Application application, String channel) {
        Log.d(TAG, "initInApplication channel = " + channel);
    }

    public static void initInActivity(Activity activity) {
        Log.d(TAG, "initInActivity " + activity);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }
}
