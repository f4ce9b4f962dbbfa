package com.prilevio.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Gives the device's ANDROID_ID. Where the device has none, a random UUID is made once and kept
 * in the core's SharedPreferences, so every later start gives the same id.
 */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            SharedPreferences preferences = context.getSharedPreferences(GMCacheData.NAME, Context.MODE_PRIVATE);
            id = preferences.getString("uniqueId", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("uniqueId", id).apply();
            }
        }
        return id;
    }
}
