package com.prilevio.mzads;

import android.app.Application;
import android.util.Log;

import com.prilevio.standin.StandInAd;

/**
 * Stand-in for the MZAds ad SDK: it only logs what the core hands it.
 */
public class MZAds extends StandInAd {
    public static void initInApplication(Application application, String appId) {
        Log.d("MZAds", "initInApplication " + appId);
    }
}
