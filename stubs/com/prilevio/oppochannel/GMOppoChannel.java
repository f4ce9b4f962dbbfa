package com.prilevio.oppochannel;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the OPPO channel SDK: it only logs what the core hands it.
 */
public class GMOppoChannel {
    private static final String TAG = "GMOppoChannel";

    public static void initInApplication(Application application, String appSecret) {
        Log.d(TAG, "initInApplication appSecret = " + appSecret);
    }

    public static void oppoExit(Activity activity) {
        Log.d(TAG, "oppoExit " + activity);
    }
}
