/*
 * Each message starts with the method name, which the tests take as the call's name.
 */
package com.prilevio.yybchannel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the YYB channel SDK: it only logs what the core hands it.
 */
public class YYBChannel {
    private static final String TAG = "YYBChannel";

    public static void onAttachedToWindow(Activity activity) {
        Log.d(TAG, "onAttachedToWindow " + activity);
    }

    public static void onStart() {
        Log.d(TAG, "onStart");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public static void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public static void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
