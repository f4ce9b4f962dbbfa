package com.prilevio.csjads;

import android.app.Application;
import android.util.Log;

import com.prilevio.standin.StandInAd;

/**
 * Stand-in for the CSJAds ad SDK: it only logs what the core hands it.
 */
public class CSJAds extends StandInAd {
    public static void initInApplication(Application application, String appId) {
        Log.d("CSJAds", "initInApplication " + appId);
    }
}
