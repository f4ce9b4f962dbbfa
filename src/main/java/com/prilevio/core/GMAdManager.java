package com.prilevio.core;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ad objects built from the channel config and drives the interstitial: the ad whose
 * type is "interstitial" with the lowest priority number. The ad objects are reached by
 * reflection, as GMConfigParser does for their setters.
 */
public class GMAdManager {
    private static GMAdManager mSingleton = null;
    /**
     * Filled by init; empty until then.
     */
    List<Object> mConfigAds = new ArrayList<>();

    private GMAdManager() {}

    public static GMAdManager getInstance() {
        if (mSingleton == null) {
            synchronized (GMAdManager.class) {
                if (mSingleton == null) {
                    mSingleton = new GMAdManager();
                }
            }
        }
        return mSingleton;
    }

    public void init(Activity activity) {
        mConfigAds = GMConfigParser.getConfigAds(activity);
    }

    /**
     * Loads the interstitial while the game is away, so that it is ready when the game comes back.
     */
    public void enterBackground() {
        callInterstitial("loadAd");
    }

    public void openInterstitialAd() {
        callInterstitial("showAd");
    }

    private void callInterstitial(String methodName) {
        Object interstitial = null;
        int bestPriority = 0;
        for (Object ad : mConfigAds) {
            try {
                if ("interstitial".equals(ad.getClass().getMethod("getType").invoke(ad))) {
                    int priority = Integer.parseInt((String) ad.getClass().getMethod("getPriority").invoke(ad));
                    if (interstitial == null || priority < bestPriority) {
                        interstitial = ad;
                        bestPriority = priority;
                    }
                }
            } catch (Exception e) {
                Log.d("111111", "reading an ad failed Error = "+e);
            }
        }
        if (interstitial == null) {
            Log.d("111111", "no interstitial configured for "+methodName);
            return;
        }
        try {
            interstitial.getClass().getMethod(methodName).invoke(interstitial);
        } catch (Exception e) {
            Log.d("111111", "interstitial "+methodName+" failed Error = "+e);
        }
    }
}
