package com.prilevio.ohayooads;

import android.app.Application;
import android.util.Log;

import com.prilevio.standin.StandInAd;

/**
 * Stand-in for the OhayooAds ad SDK: it only logs what the core hands it.
 */
public class OhayooAds extends StandInAd {
    public static void initInApplication(Application application, String appId) {
        Log.d("OhayooAds", "initInApplication " + appId);
    }
}
