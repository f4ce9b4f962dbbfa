package com.prilevio.standin;

import android.util.Log;

/**
 * Shared part of the ad SDK stand-ins: it keeps what the core sets and logs each call, under the
 * stand-in's class name.
 */
public class StandInAd {
    private String type;
    private String placecode;
    private String priority;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public String getPlacecode() {
        return placecode;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority() {
        return priority;
    }

    public void loadAd() {
        Log.d(getClass().getSimpleName(), "loadAd " + type + " " + placecode);
    }

    public void showAd() {
        Log.d(getClass().getSimpleName(), "showAd " + type + " " + placecode);
    }
}
