/*
 * Tests read these log lines by tag to check which calls the core forwarded, in order.
 */
package com.prilevio.gm360channel;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the 360 channel SDK: it only logs what the core hands it.
 */
public class GM360Channel {
    private static final String TAG = "GM360Channel";

    public static void initInApplication(Application application) {
        Log.d(TAG, "initInApplication");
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

    public static void exitGame() {
        Log.d(TAG, "exitGame");
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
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
