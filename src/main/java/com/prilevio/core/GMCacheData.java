package com.prilevio.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the core's SharedPreferences once initCache has opened them.
 */
public class GMCacheData {
    static final String NAME = "GMCoreCache";
    public static SharedPreferences mPreferences;

    public static void initCache(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
