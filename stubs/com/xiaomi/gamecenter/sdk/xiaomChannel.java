package com.xiaomi.gamecenter.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Xiaomi channel SDK: it only logs what the core hands it.
 */
public class xiaomChannel {
    private static final String TAG = "xiaomChannel";

    public static void initInApplication(Application application, String appId, String appKey) {
        Log.d(TAG, "initInApplication appId = " + appId + " appKey = " + appKey);
    }

    public static void onTerminate(Application application) {
        Log.d(TAG, "onTerminate");
    }
}
