package com.prilevio.vivochannel;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the VIVO channel SDK: it only logs what the core hands it.
 */
public class VivoChannel {
    private static final String TAG = "VivoChannel";

    public static void initInApplication(Application application, String appId) {
        Log.d(TAG, "initInApplication appId = " + appId);
    }

    public static void vivoExit(Activity activity) {
        Log.d(TAG, "vivoExit " + activity);
    }
}
