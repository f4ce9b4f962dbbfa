package com.prilevio.gm233ads;

import android.app.Application;
import android.util.Log;

import com.prilevio.standin.StandInAd;

/**
 * Stand-in for the GM233Ads ad SDK: it only logs what the core hands it.
 */
public class GM233Ads extends StandInAd {
    public static void initInApplication(Application application, String appId) {
        Log.d("GM233Ads", "initInApplication " + appId);
    }
}
