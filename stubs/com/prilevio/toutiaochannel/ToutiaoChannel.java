package com.prilevio.toutiaochannel;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Toutiao (MLiang) channel SDK: it only logs what the core hands it.
 */
public class ToutiaoChannel {
    private static final String TAG = "ToutiaoChannel";

    public static void initChannel(Application application, String appId) {
        Log.d(TAG, "initChannel appId = " + appId);
    }
}
