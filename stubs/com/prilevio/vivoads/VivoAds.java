package com.prilevio.vivoads;

import android.app.Application;
import android.util.Log;

import com.prilevio.standin.StandInAd;

/**
 * Stand-in for the VivoAds ad SDK: it only logs what the core hands it.
 */
public class VivoAds extends StandInAd {
    public static void initInApplication(Application application, String appId) {
        Log.d("VivoAds", "initInApplication " + appId);
    }
}
